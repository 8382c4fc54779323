/*
 * Draws a scrollable loan-results screen on an Android view. Page 0 shows the inputs, then the
 * monthly payment, total interest and total payment, each with a six-bar chart. Pages 1 and up
 * show one year of the amortization schedule, with previous/next buttons above and below it. On
 * every frame onDraw writes the y positions of those buttons into the static pos fields, and
 * onTouchEvent and onKeyDown read them together with posizioneCursore to change currentYear. A
 * page change sets w to 0, so the next onDraw sees a width mismatch and resets scrollY to 10. Each
 * chart sorts its six values with bubble_srt and scales every bar against the largest.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class EndBarChart extends ALCPRO.Home {
	
	/**
	 * Top y of each page button as drawn in the last frame. Slots one and two are the
	 * previous/next buttons above the schedule (page 0's Next button also uses the second), and
	 * three and four are the ones below it. Touch hit tests read these values, so they lag one
	 * frame behind any layout change.
	 */
	static int posPrimoCampoTesto, posSecondoCampoTesto, posTerzoCampoTesto, posQuartoCampoTesto;
	/**
	 * Press point returned by pointerPressedGenerico on ACTION_DOWN. MOVE and UP compare the
	 * current point against it with a 15-pixel tolerance to tell a tap from a drag.
	 */
	private static int touchX, touchY;
	
	/**
	 * Vertical distance between chart rows; onDraw sets it to hBarra+5 on every frame.
	 */
	int barSpacing = 0;	
	int scrollY = 10;//scorrimento verticale
	int zeroX = 0;//partenza orizzontale delle barre
	/**
	 * Taken from the width at construction time; onDraw overwrites it with w-20 on every frame
	 * before any chart uses it.
	 */
	int maxBarWidth = getWidth()-20;
	double scratch[] = new double[6];
	/**
	 * The six monthly payments in ascending order, as returned by bubble_srt. Index 5 is the
	 * largest and sets the scale of the chart.
	 */
	double[] monthlySorted;
	String monthlyText0, monthlyText1, monthlyText2, monthlyText3, monthlyText4, monthlyText5, monthlyText6, monthlyText7;
	boolean monthlyDone;
	
	double[] interestSorted;
	String interestText0, interestText1, interestText2, interestText3, interestText4, interestText5, interestText6, interestText7;	
	boolean interestDone;
	
	/**
	 * End x coordinates, not lengths: the bar drawers run each bar from zeroX up to this value.
	 * Monthly W1 belongs to the largest value, while interest and total W1 belong to the smallest.
	 */
	int monthlyBarW1, interestBarW1;
	int interestBarW2, interestBarW3, interestBarW4, interestBarW5, interestBarW6;
	int monthlyBarW2, totalBarW1, totalBarW2, totalBarW3, totalBarW4, totalBarW5, totalBarW6;
	int monthlyBarW3,monthlyBarW4,monthlyBarW5,monthlyBarW6;
	
	double[] totalSorted;
	String totalText0, totalText1, totalText2, totalText3, totalText4, totalText5, totalText6, totalText7;
	double[] sortedSpare;
	int originalFontSize;
	boolean totalDone = false;
	
	/**
	 * Makes the view focusable, also in touch mode, and requests focus so that D-pad, back and
	 * menu keys reach onKeyDown.
	 */
	EndBarChart(Context context) {
		super(context);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		
		firstTimeFM = false;
		ultimoVisitato = 1;
	}
	
	
	/**
	 * Number of cursor slots on a schedule page: two buttons above the table and two below it. The
	 * summary page uses only slots 1 and 2.
	 */
	int numElements = 4;
	int currentYear = 0;//anno mostrato nella tabella di ammortamento, 0 = riepilogo con grafici
	double termMonths = 0;//durata del mutuo in mesi
	
	/**
	 * DOWN records the press point and selects the cursor slot whose button band contains Y. MOVE
	 * scrolls once the finger has left the 15-pixel tap box, and retargets the cursor. UP changes
	 * page only if the release is still a tap on the cursor's button. Every event is followed by a
	 * redraw and is consumed.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Coordinates are rounded to whole pixels for the integer hit tests below.
		int X = Math.round(event.getX());
		int Y = Math.round(event.getY());
		
		switch(action){
			case MotionEvent.ACTION_DOWN: {
				int[] a = pointerPressedGenerico(X, Y);
				touchX = a[0];
				touchY = a[1];
				
				// Page buttons respond only while the menu is closed and alertOnOff is clear.
				if (!open && !alertOnOff) {				
					//e' un click solo se il dito resta entro 15 pixel dal punto toccato
					eUnClickOunPointerDragged = false;
					// Tap box: X and Y must each be strictly within 15 px of the recorded point.
					// With a press at (100,200), the point (114,186) counts as a tap but (115,200)
					// does not.
					if (X>touchX-15 && X<touchX+15 && Y>touchY-15 && Y<touchY+15) eUnClickOunPointerDragged = true;

					// The DOWN band is wider than the MOVE/UP band: it reaches distanzaTraTextBox
					// above and below the button. The Y<viewHeight-hBarra test ignores touches in
					// the bottom strip, one hBarra high.
					if(Y>posPrimoCampoTesto-distanzaTraTextBox && Y<posPrimoCampoTesto+distanzaTraTextBox+hBarra && Y<viewHeight-hBarra && eUnClickOunPointerDragged) {
						posizioneCursore=1;
					}	
					
					if(Y>posSecondoCampoTesto-distanzaTraTextBox && Y<posSecondoCampoTesto+distanzaTraTextBox+hBarra && Y<viewHeight-hBarra && eUnClickOunPointerDragged) {
						posizioneCursore=2;
					}	
					// Slots 3 and 4 exist only on schedule pages, so on page 0 only the two upper
					// positions are tested.
					if (currentYear>0) {
						if(Y>posTerzoCampoTesto-distanzaTraTextBox && Y<posTerzoCampoTesto+distanzaTraTextBox+hBarra && Y<viewHeight-hBarra && eUnClickOunPointerDragged) {
							posizioneCursore=3;
						}	
						
						if(Y>posQuartoCampoTesto-distanzaTraTextBox && Y<posQuartoCampoTesto+distanzaTraTextBox+hBarra && Y<viewHeight-hBarra && eUnClickOunPointerDragged) {
							posizioneCursore=4;
						}
					}
				}				
				break;}
				
			case MotionEvent.ACTION_MOVE: {//gestisco il drag
				eUnClickOunPointerDragged = false;
				if (X>touchX-15 && X<touchX+15 && Y>touchY-15 && Y<touchY+15) eUnClickOunPointerDragged = true;
				
				// Scrolling starts only after the finger leaves the tap box;
				// pointerDraggedGenerico returns the new scrollY.
				if (!eUnClickOunPointerDragged) scrollY = pointerDraggedGenerico(X, Y, scrollY);				
								
				if (!open && !alertOnOff) {
					// MOVE uses the exact button band, from its top y to top y plus hBarra, with
					// no extra margin.
					if (Y>posPrimoCampoTesto && Y<posPrimoCampoTesto+hBarra) {
						posizioneCursore=1;
					}
					else if (Y>posSecondoCampoTesto && Y<posSecondoCampoTesto+hBarra) {
						posizioneCursore=2;
					}
					if (currentYear>0) {
						if(Y>posTerzoCampoTesto && Y<posTerzoCampoTesto+hBarra) {
							posizioneCursore=3;
						}
						
						if(Y>posQuartoCampoTesto && Y<posQuartoCampoTesto+hBarra) {
							posizioneCursore=4;
						}		
					}
				}
				
				break;}
				
			// UP recomputes the tap test against the press point. A release 15 px or more away
			// counts as the end of a drag and changes no page.
			case MotionEvent.ACTION_UP: {
				eUnTapSuOk = false;
				eUnClickOunPointerDragged = false;
				if (X>touchX-15 && X<touchX+15 && Y>touchY-15 && Y<touchY+15) eUnClickOunPointerDragged = true;
				
				if (!alertOnOff) {		
					if (!open) {
						// When hoTappatoSuOk returns true, the branches below act on the cursor's
						// button even if Y lies outside its band.
						eUnTapSuOk = hoTappatoSuOk(X, Y);
						
						if((Y>posPrimoCampoTesto && Y<posPrimoCampoTesto+hBarra || eUnTapSuOk) && posizioneCursore==1 && eUnClickOunPointerDragged) {
							// Previous page stops at 0, the summary page.
							if (currentYear>=1) {
								currentYear--;
								w = 0;//la rimetto x riassegnare il w se cambio anno
								setScrollOffset(0);
							}
						}	
						else if((Y>posSecondoCampoTesto && Y<posSecondoCampoTesto+hBarra || eUnTapSuOk) && posizioneCursore==2  && eUnClickOunPointerDragged) {			
							// Next page is allowed while the term in years exceeds the current
							// page, so a fractional year still gets its own page. With termMonths
							// 30, 30/12 = 2.5 admits pages 1, 2 and 3, and page 3 lists payments
							// 25 to 30.
							if (termMonths/12>currentYear) {
								currentYear++;
								w = 0;//la rimetto x riassegnare il w se cambio anno
								setScrollOffset(0);
							}
						}
						
						// Same actions for the lower pair of buttons, which exist only on schedule
						// pages.
						if (currentYear>0) {
							if((Y>posTerzoCampoTesto && Y<posTerzoCampoTesto+hBarra || eUnTapSuOk) && posizioneCursore==3 && eUnClickOunPointerDragged) {
								if (currentYear>=1) {
									currentYear--;
									w = 0;//la rimetto x riassegnare il w se cambio anno
									setScrollOffset(0);
								}
							}	
							if((Y>posQuartoCampoTesto && Y<posQuartoCampoTesto+hBarra || eUnTapSuOk) && posizioneCursore==4  && eUnClickOunPointerDragged) {					
								if (termMonths/12>currentYear) {
									currentYear++;
									w = 0;//la rimetto x riassegnare il w se cambio anno
									setScrollOffset(0);
								}
							}
						}
					}
					
					// The release is also passed to the shared handler, with the press point and
					// menu geometry, whether or not a page change happened.
					pointerReleasedGenerico(X, Y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
				}		
				else {
					// While alertOnOff is set, a tap anywhere clears it and a drag leaves it set.
					if (eUnClickOunPointerDragged) alertOnOff=false;
				}
								
				break;}
		}
		
		invalidate();
		return true;
	}
		
	
	
	/**
	 * With the menu open, every key goes to gestioneTastiMenuAperto. Otherwise back returns to a
	 * new Home view and menu opens the menu. Up/down move the cursor and scroll, and center on a
	 * slot changes page. The method requests a redraw and returns false for every key.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (open) {
			gestioneTastiMenuAperto(keyCode);
		}
		else {		
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 	posizioneMenu = 1;
			 	open = false;
			 	firstTimeDisplay = true;
			 	ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
		 }
		 else
		 if (keyCode == KeyEvent.KEYCODE_MENU) {
			 	open = true;
		 }	
		
		//gestione tasti su/giu
		if (currentYear>0) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if(posizioneCursore<numElements)
					++posizioneCursore;			
				
				// Down scrolls 30 px only when the cursor is already on the last slot and the
				// content's bottom (ywrite from the last frame) lies below getHeight()-30.
				if (ywrite>getHeight()-30 && posizioneCursore>=numElements) {
					scrollY = scrollY - 30;
				}
			}
			else
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if(posizioneCursore>1)
					--posizioneCursore;					

				// Up scrolls back 30 px while scrollY is negative; from -20 it lands on 10.
				if (scrollY<0) {
					scrollY = scrollY + 30;				
				}
			}
		}	
		else {
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if(posizioneCursore<2)
					++posizioneCursore;			
				
				if (ywrite>getHeight()-30 && posizioneCursore>=2) {
					scrollY = scrollY - 30;
				}
			}
			else
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if(posizioneCursore>1)
					--posizioneCursore;					

				if (scrollY<0) {
					scrollY = scrollY + 30;				
				}
			}
		}
		
		// Center acts like a tap on the cursor's button: slots 1 and 3 go back and slots 2 and 4
		// go forward, within the same bounds as onTouchEvent, and scrollY is reset directly here.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==1) {
			if (currentYear>=1) {
				currentYear--;
				w = 0;//la rimetto x riassegnare il w se cambio anno
				scrollY = 10;//resetto scroll se cambio pagina
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==2) {			
			if (termMonths/12>currentYear) {
				currentYear++;
				w = 0;//la rimetto x riassegnare il w se cambio anno
				scrollY = 10;//resetto scroll se cambio pagina
			}
		}			
		else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==3 && currentYear>0) {
			if (currentYear>=1) {
				currentYear--;
				w = 0;//la rimetto x riassegnare il w se cambio anno
				scrollY = 10;//resetto scroll se cambio pagina
			}
		}	
		else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore==4) {			
			// Slot 4 moves forward only on a schedule page.
			if(currentYear>0 && termMonths/12>currentYear) {
				currentYear++;
				w = 0;//la rimetto x riassegnare il w se cambio anno
				scrollY = 10;//resetto scroll se cambio pagina
			}
		}
		}
		
		invalidate();
		return false;
	}
	 
	 
	 /**
	  * Paints one frame from top to bottom, using ywrite as a running y cursor that each write
	  * call advances. Positions start from scrollY, so a negative scrollY shifts everything up.
	  * Page 0 draws inputs, outputs and three charts, then a Next button. Pages 1 and up draw that
	  * year's schedule between two pairs of buttons. The bottom bar, and the menu when open, are
	  * drawn last.
	  */
	 @Override protected void onDraw(Canvas c) {
		 requestFocus();
		 
		 Paint wallpaper = new Paint();
		 TextPaint pennello = new TextPaint();
		 
		 wallpaper.setColor(Color.WHITE);
		 		 
		 wallpaper.setAntiAlias(true);
		 pennello.setAntiAlias(true);
		 
		 c.drawPaint(wallpaper);
		 wallpaper.setTextSize(fontSize);
		 originalFontSize = fontSize;//la registro x ripristinarla dopo la tabella
		 
		 // A width change, w cleared to 0 by a page change, or the first display resets scrollY to
		 // 10 and caches the new width in w.
		 if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			scrollY = 10;
			 w = getWidth();
		 }

		fontH = fontSize;
		
		// Bar and button height follows the font, with a 20 px floor: fontSize 24 gives hBarra 28,
		// and fontSize 16 gives 20.
		if (fontH>20) {
			hBarra = fontH+4;
		}
		else hBarra = 20;		
		
		maxBarWidth = w-20;
		
		// Clearing these flags makes the monthly, interest and total widths be recomputed on every
		// frame with the current maxBarWidth, so a width change rescales those bars.
		interestDone = false;
		monthlyDone = false;		
		totalDone = false;
		 
		// Each chart row takes hBarra plus 5 px, and the graph height reserves six rows plus one
		// font line. At font 16, hBarra 20 gives barSpacing 25 and hGraph 6*25+16 = 166.
		barSpacing = hBarra+5;
		hGraph = 6*barSpacing+fontH;
		if(hGraph<119) {
			hGraph = 119;//altezza minima del grafico
		}
		
		zeroX = 30;
		// When mesiAnni is 0, loanTerm_1 is already in months; otherwise it is in years and is
		// converted to months.
		if (mesiAnni==0) termMonths = loanTerm_1;
		else {
			termMonths = loanTerm_1*12;		
		}
		
		ywrite = scrollY+hBarra+10;
		// The logo is centred horizontally; the cursor then skips hLogo below it.
		c.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2,ywrite,wallpaper);
		
		ywrite = ywrite+hLogo;
		
		if (currentYear==0) {
			drawLineaTitolo(c, wallpaper, pennello, "Input");
			
			ywrite = write(c, pennello, "Loan Amount: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(loanAmount_1)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			if (mesiAnni==0) {
				ywrite = write(c, pennello, "Loan Term: "+ALCPRO.ds(ALCPRO.roundME(loanTerm_1))+ " months",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT_BOLD);
			}
			else {
				ywrite = write(c, pennello, "Loan Term: "+ALCPRO.ds(ALCPRO.roundME(loanTerm_1))+ " years",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT_BOLD);
			}
			ywrite = write(c, pennello, "Interest Rate: "+ALCPRO.ds(ALCPRO.roundME(interestRate_1))+ "%",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT_BOLD);		
			
			if (downPayment_1>0) {
				ywrite = write(c, pennello, "Down Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(downPayment_1)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
			
			drawLineaTitolo(c, wallpaper, pennello, "Output");
					
			ywrite = write(c, pennello, "Monthly Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			
			// Axes and bars are placed relative to ywrite but do not advance it; a fixed 30 px is
			// added after each chart before the next heading.
			drawAssi(c,wallpaper,ywrite,hGraph,maxBarWidth+2);
			
			drawBarreRata(c, wallpaper, pennello, w, ywrite);	
			
			ywrite = ywrite + 30;
			ywrite = write(c, pennello, "Total Interest: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			
			drawAssi(c,wallpaper,ywrite,hGraph,maxBarWidth+2);
			
			drawBarreInteressi(c, wallpaper, pennello, w, ywrite);	
			
			
			ywrite = ywrite + 30;		
			ywrite = write(c, pennello, "Total Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			
			drawAssi(c,wallpaper,ywrite,hGraph,maxBarWidth+2);
			
			drawTotalPayment(c, wallpaper, pennello, w, ywrite);
			
			ywrite = ywrite + 30;
			ywrite = write(c, pennello, "Note: The purple bar refers to the loan term you have submitted as input, the orange one refers to 2, 3, 4, 5, 6 years.", 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		}
			
		
		
		//tabella di ammortamento, una pagina per anno
		drawLineaTitolo(c, wallpaper, pennello, "Amortization schedule");
		
		// Schedule page: walks the whole loan month by month, from the starting balance up to the
		// last month of currentYear, and prints only that year's months.
		if (currentYear>0) {
			// Local double that shadows the shared starting balance, so the walk below leaves the
			// field unchanged.
			double balance = EndBarChart.balance;
			double principalPayment;
			
			//pulsanti pagina precedente/successiva in alto
			if (currentYear>=1) {
				// Previous button is always shown here, since currentYear is at least 1; its top y
				// is recorded for hit testing.
				ywrite = ywrite + hBarra-5;
				posPrimoCampoTesto = ywrite;
				
				if (posizioneCursore==1)
					drawCalculateButton(c, wallpaper, pennello, ywrite, true,"Previous page");
				else 
					drawCalculateButton(c, wallpaper, pennello, ywrite, false,"Previous page");
				
				ywrite = ywrite + hBarra-5;
			}
			if (termMonths/12>currentYear) {
				posSecondoCampoTesto = ywrite;
				
				if (posizioneCursore==2)
					drawCalculateButton(c, wallpaper, pennello, ywrite, true,"Next page");
			else 
				drawCalculateButton(c, wallpaper, pennello, ywrite, false,"Next page");
			}
			
			// Sum of the interest over this page's twelve months only.
			double annualInterest = 0;		
			ywrite = ywrite + fontSize*2;
			ywrite = write(c, pennello, "Year #: "+currentYear, 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		
			
			double interest;
			
			// The loop runs currentYear*12 months so that balance reaches the start of the shown
			// year. Page 2 runs a = 1 to 24 but prints and sums only a = 13 to 24; the
			// a<currentYear*12+12 test is always met inside this loop.
			for(int a=1; a<=currentYear*12; a++) {
				// Interest is interessi times the balance before this month's payment; principal
				// is the rest of monthlyPayment.
				interest = interessi * balance;
				if(a>currentYear*12-12) {
					annualInterest=annualInterest+interest;
				}
				
				principalPayment = monthlyPayment-interest;
				balance = balance-principalPayment;
				
				// These clamps run after balance has been updated, so they change only the printed
				// figures, not the balance.
				if(interest<0) {
				    interest = 0;
				}
				if(principalPayment<0) {
				    principalPayment = 0;
				}
				
				if (mesiAnni==0) {
					// Balance is forced to 0 once it goes negative or on the final payment, so the
					// last row always shows 0.
					if(balance<0 || a==loanTerm_1) {
						balance = 0;
					}
					
					// With a term in months, months past loanTerm_1 are not printed, so the last
					// page can have fewer than twelve rows.
					if(a>currentYear*12-12 && a<currentYear*12+12 && a<=loanTerm_1) {
						ywrite = write(c, pennello, "Payment #: "+a, 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
						ywrite = write(c, pennello, "Interest: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(interest)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
						ywrite = write(c, pennello, "Principal: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(principalPayment)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
						ywrite = write(c, pennello, "Balance: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(balance)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
					}
				}
				else {
					if(balance<0 || a==loanTerm_1*12) {
						balance = 0;
					}
					
					if(a>currentYear*12-12 && a<currentYear*12+12) {
						
						// In year terms the rows use the extra-small font. fontH and fontSize are
						// shared and are restored from originalFontSize after the loop.
						fontH = ALCPRO.fontXS;
						fontSize = ALCPRO.fontXS;
						
						//sfondo grigio sulle rate dispari
						if (a%2 == 1) {
							wallpaper.setColor(Color.LTGRAY);
							// Gray band behind the four text lines of an odd-numbered payment,
							// plus half a line and prop6.
							c.drawRect(0, ywrite, w, ywrite+fontH*4+fontH/2+ALCPRO.prop6,wallpaper);
							wallpaper.setColor(Color.BLACK);				
						}
					
						ywrite = write(c, pennello, "Payment #: "+a, 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
						ywrite = write(c, pennello, "Interest: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(interest)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
						ywrite = write(c, pennello, "Principal: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(principalPayment)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
						ywrite = write(c, pennello, "Balance: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(balance)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
					}
				}
		   
			}
			
			// Restored before anything else is written. Otherwise the annual-interest text and the
			// buttons would use fontXS, and so would the next frame's hBarra and originalFontSize.
			fontH = originalFontSize;
			fontSize = originalFontSize;
			
			//testo interessi annui
			wallpaper.setColor(Color.LTGRAY);
			// Gray band behind the two annual-interest lines.
			c.drawRect(0, ywrite, w, ywrite+fontH*3-ALCPRO.prop12,wallpaper);
			wallpaper.setColor(Color.BLACK);
			
			ywrite = write(c, pennello, "Annual Interest: ", 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
			ywrite = write(c, pennello, actualCurrency+ALCPRO.ds(ALCPRO.roundME(annualInterest)), 0,ywrite,w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
			
			//pulsanti pagina precedente/successiva in basso
			if (currentYear>=1) {
				ywrite = ywrite + hBarra-5;
				posTerzoCampoTesto = ywrite;
				
				if (posizioneCursore==3)
					drawCalculateButton(c, wallpaper, pennello, ywrite, true,"Previous page");
				else 
					drawCalculateButton(c, wallpaper, pennello, ywrite, false,"Previous page");
				
				ywrite = ywrite + hBarra-5;
			}
			// Lower Next button, shown under the same condition as the upper one.
			if (termMonths/12>currentYear) {
				posQuartoCampoTesto = ywrite;
				
				if (posizioneCursore==4)
					drawCalculateButton(c, wallpaper, pennello, ywrite, true,"Next page");
			else 
				drawCalculateButton(c, wallpaper, pennello, ywrite, false,"Next page");
			}		
		
		}
		else {
			//solo il pulsante pagina successiva
			ywrite = ywrite + fontSize;
			// Page 0 has only a Next button, recorded as slot 2.
			posSecondoCampoTesto = ywrite;
			
			if (posizioneCursore==2)
				drawCalculateButton(c, wallpaper, pennello, ywrite, true,"Next page");
			else 
				drawCalculateButton(c, wallpaper, pennello, ywrite, false,"Next page");
		}

		ywrite = ywrite + fontSize;// x lasciare spazio vuoto sotto l'ultimo testo
		
		// Arrow hints: up while the page is scrolled, down while the content extends past
		// viewHeight-30.
		if (scrollY<0) drawArrowUp(c,wallpaper,0,w);
		
		if (ywrite>viewHeight-30) drawArrowDown(c,wallpaper,getHeight(),w);

		
		// The bottom bar is drawn after the content, so it covers anything scrolled beneath it.
		drawBarrePrincipali(c,wallpaper, w, getHeight(), numElements, posizioneCursore, 1);
		
		// gestisciAnimazioneMenu runs before drawMenu, only while the menu is open and after
		// everything else, so the menu paints over the page.
		if(open) {
			gestisciAnimazioneMenu(wallpaper);
			drawMenu(c, wallpaper);
		}
	}

	/**
	 * Draws a 2-px vertical axis at x 23 to 24, running hGraph+15 px down from yWrite, and a 2-px
	 * baseline at yWrite+hGraph from x 5 to maxBarWidth. Callers pass maxBarWidth+2, so the
	 * baseline ends 2 px past the longest bar's end.
	 */
	static void drawAssi(Canvas c, Paint wallpaper, int yWrite, int hGraph, int maxBarWidth) {
		wallpaper.setColor(0xFFA2A2A2);
		c.drawLine(23, yWrite, 23, yWrite+hGraph+15, wallpaper);
		c.drawLine(24, yWrite, 24, yWrite+hGraph+15, wallpaper);
		c.drawLine(5, yWrite+hGraph+0, maxBarWidth, yWrite+hGraph+0, wallpaper);
		c.drawLine(5, yWrite+hGraph+1, maxBarWidth, yWrite+hGraph+1, wallpaper);
	}
	
	/**
	 * Monthly chart: sorts the six payments, scales each one so that the largest spans
	 * maxBarWidth, and draws them largest first, from top to bottom. The rounded value is written
	 * over each bar, and the first bar equal to monthlyPayment gets the highlight colour.
	 */
	void drawBarreRata(Canvas c, Paint wallpaper, TextPaint pennello, int w, int yWrite) {
		// The rows start one barSpacing below this base, which sits 8 px above the heading's end.
		int barBaseY = yWrite - 18+10;//zero da cui partono le barre
		
		if (monthlyDone==false) {
			monthlySorted = bubble_srt(monthlyPayment, monthlyPayment2, monthlyPayment3, monthlyPayment4, monthlyPayment5, monthlyPayment6);
			double monthlyLongestValue = monthlySorted[5];//il valore maggiore corrisponde alla barra piu lunga
			
			// Width is the value's share of the largest, times maxBarWidth, truncated: with
			// maxBarWidth 460 and a largest value of 1000, a value of 500 gives 230. If the
			// largest value is 0, the ratio 0/0 is NaN, which casts to 0 and is then clamped.
			monthlyBarW1 = (int)(maxBarWidth*monthlySorted[5]/monthlyLongestValue);
			monthlyBarW2 = (int)(maxBarWidth*monthlySorted[4]/monthlyLongestValue);
			monthlyBarW3 = (int)(maxBarWidth*monthlySorted[3]/monthlyLongestValue);
			monthlyBarW4 = (int)(maxBarWidth*monthlySorted[2]/monthlyLongestValue);
			monthlyBarW5 = (int)(maxBarWidth*monthlySorted[1]/monthlyLongestValue);
			monthlyBarW6 = (int)(maxBarWidth*monthlySorted[0]/monthlyLongestValue);
			
			// A bar never ends before zeroX, where it starts, so a tiny value gives a zero-length
			// bar instead of one drawn leftwards: 50 out of 1000 gives 23, which is raised to 30.
			if (monthlyBarW1<zeroX) monthlyBarW1=zeroX;
			if (monthlyBarW2<zeroX) monthlyBarW2=zeroX;
			if (monthlyBarW3<zeroX) monthlyBarW3=zeroX;
			if (monthlyBarW4<zeroX) monthlyBarW4=zeroX;
			if (monthlyBarW5<zeroX) monthlyBarW5=zeroX;
			if (monthlyBarW6<zeroX) monthlyBarW6=zeroX;
			
			monthlyText5 = ALCPRO.roundME(monthlySorted[5]);
			monthlyText4 = ALCPRO.roundME(monthlySorted[4]);
			monthlyText3 = ALCPRO.roundME(monthlySorted[3]);
			monthlyText2 = ALCPRO.roundME(monthlySorted[2]);
			monthlyText1 = ALCPRO.roundME(monthlySorted[1]);
			monthlyText0 = ALCPRO.roundME(monthlySorted[0]);
			
			monthlyDone = true;
		}
		
		c.drawBitmap(ALCPRO.years, 0, yWrite+5, wallpaper);
		
		wallpaper.setColor(Color.DKGRAY);

		boolean monthlyHighlighted = false;//evidenzio una sola barra, quella del valore inserito
		int monthlyRowY = barBaseY+barSpacing;
		// Equal payments could match more than once; the flag keeps the highlight on the topmost
		// match only.
		if (monthlySorted[5]==monthlyPayment) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW1);
			monthlyHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW1);
		
		wallpaper.setColor(Color.DKGRAY);
		// The label is written at the bar's own y, 5 px right of its start. write's returned y is
		// discarded, so ywrite does not move.
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText5),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		monthlyRowY = barBaseY+barSpacing*2;
		if (monthlySorted[4]==monthlyPayment && !monthlyHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW2);
			monthlyHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW2);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText4),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		monthlyRowY = barBaseY+barSpacing*3;
		if (monthlySorted[3]==monthlyPayment && !monthlyHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW3);
			monthlyHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW3);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText3),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		monthlyRowY = barBaseY+barSpacing*4;
		if (monthlySorted[2]==monthlyPayment && !monthlyHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW4);
			monthlyHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW4);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText2),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		monthlyRowY = barBaseY+barSpacing*5;
		if (monthlySorted[1]==monthlyPayment && !monthlyHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW5);
			monthlyHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW5);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText1),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		monthlyRowY = barBaseY+barSpacing*6;
		// The last row needs no flag update, since no row follows it.
		if (monthlySorted[0]==monthlyPayment && !monthlyHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, monthlyRowY, monthlyBarW6);
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, monthlyRowY, monthlyBarW6);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(monthlyText0),zeroX+5,monthlyRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
	}
	
	/**
	 * Total-interest chart, built like drawBarreRata but drawn smallest first: row 1 shows
	 * interestSorted[0] and row 6 the largest value. Accordingly, interestBarW6 holds the largest
	 * width and W1 the smallest.
	 */
	void drawBarreInteressi(Canvas c, Paint wallpaper, TextPaint pennello, int w, int yWrite) {
		int barBaseY = yWrite - 18+10;//zero da cui partono le barre
		
		if (interestDone==false) {
			interestSorted = bubble_srt(totalInterest, totalInterest2, totalInterest3, totalInterest4, totalInterest5, totalInterest6);
			// Despite the local's name, here it holds the largest total interest.
			double monthlyLongestValue = interestSorted[5];//il valore maggiore corrisponde alla barra piu lunga
			
			interestBarW6 = (int)(maxBarWidth*interestSorted[5]/monthlyLongestValue);
			interestBarW5 = (int)(maxBarWidth*interestSorted[4]/monthlyLongestValue);
			interestBarW4 = (int)(maxBarWidth*interestSorted[3]/monthlyLongestValue);
			interestBarW3 = (int)(maxBarWidth*interestSorted[2]/monthlyLongestValue);
			interestBarW2 = (int)(maxBarWidth*interestSorted[1]/monthlyLongestValue);
			interestBarW1 = (int)(maxBarWidth*interestSorted[0]/monthlyLongestValue);
			
			if (interestBarW1<zeroX) interestBarW1=zeroX;
			if (interestBarW2<zeroX) interestBarW2=zeroX;
			if (interestBarW3<zeroX) interestBarW3=zeroX;
			if (interestBarW4<zeroX) interestBarW4=zeroX;
			if (interestBarW5<zeroX) interestBarW5=zeroX;
			if (interestBarW6<zeroX) interestBarW6=zeroX;
			
			interestText5 = ALCPRO.roundME(interestSorted[5]);
			interestText4 = ALCPRO.roundME(interestSorted[4]);
			interestText3 = ALCPRO.roundME(interestSorted[3]);
			interestText2 = ALCPRO.roundME(interestSorted[2]);
			interestText1 = ALCPRO.roundME(interestSorted[1]);
			interestText0 = ALCPRO.roundME(interestSorted[0]);
						
			interestDone = true;
		}
		
		c.drawBitmap(ALCPRO.years, 0, yWrite+5, wallpaper);
		
		wallpaper.setColor(Color.DKGRAY);
		
		boolean interestHighlighted = false;//evidenzio una sola barra, quella del valore inserito
		
		int interestRowY = barBaseY+barSpacing;
		// The top row checks index 0, the smallest value; the highlight goes to the first equal
		// value counting from the top.
		if (interestSorted[0]==totalInterest) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW1);
			interestHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW1);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText0),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		interestRowY = barBaseY+barSpacing*2;
		if (interestSorted[1]==totalInterest && !interestHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW2);
			interestHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW2);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText1),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		interestRowY = barBaseY+barSpacing*3;
		if (interestSorted[2]==totalInterest && !interestHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW3);
			interestHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW3);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText2),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		interestRowY = barBaseY+barSpacing*4;
		if (interestSorted[3]==totalInterest && !interestHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW4);
			interestHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW4);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText3),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		interestRowY = barBaseY+barSpacing*5;
		if (interestSorted[4]==totalInterest && !interestHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW5);
			interestHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW5);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText4),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		interestRowY = barBaseY+barSpacing*6;
		if (interestSorted[5]==totalInterest && !interestHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, interestRowY, interestBarW6);
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, interestRowY, interestBarW6);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(interestText5),zeroX+5,interestRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
	}
	
	/**
	 * Total-payment chart with the same layout and order as the interest chart: the smallest value
	 * is on the top row, and the highlight goes to the first row equal to totalPayment.
	 */
	void drawTotalPayment(Canvas c, Paint wallpaper, TextPaint pennello, int w, int yWrite) {
		int barBaseY = yWrite - 18+10;//zero da cui partono le barre
		
		// The widths and labels are computed only while totalDone is false; onDraw resets it on
		// every frame, as it does monthlyDone and interestDone.
		if (totalDone==false) {
			totalSorted = bubble_srt(totalPayment, totalPayment2, totalPayment3, totalPayment4, totalPayment5, totalPayment6);
			double monthlyLongestValue = totalSorted[5];//il valore maggiore corrisponde alla barra piu lunga
			
			// With maxBarWidth 460 and a largest total of 120000, a total of 90000 gets 345 and
			// the largest gets 460.
			totalBarW6 = (int)(maxBarWidth*totalSorted[5]/monthlyLongestValue);
			totalBarW5 = (int)(maxBarWidth*totalSorted[4]/monthlyLongestValue);
			totalBarW4 = (int)(maxBarWidth*totalSorted[3]/monthlyLongestValue);
			totalBarW3 = (int)(maxBarWidth*totalSorted[2]/monthlyLongestValue);
			totalBarW2 = (int)(maxBarWidth*totalSorted[1]/monthlyLongestValue);
			totalBarW1 = (int)(maxBarWidth*totalSorted[0]/monthlyLongestValue);
			
			if (totalBarW1<zeroX) totalBarW1=zeroX;
			if (totalBarW2<zeroX) totalBarW2=zeroX;
			if (totalBarW3<zeroX) totalBarW3=zeroX;
			if (totalBarW4<zeroX) totalBarW4=zeroX;
			if (totalBarW5<zeroX) totalBarW5=zeroX;
			if (totalBarW6<zeroX) totalBarW6=zeroX;
			
			totalText5 = ALCPRO.roundME(totalSorted[5]);
			totalText4 = ALCPRO.roundME(totalSorted[4]);
			totalText3 = ALCPRO.roundME(totalSorted[3]);
			totalText2 = ALCPRO.roundME(totalSorted[2]);
			totalText1 = ALCPRO.roundME(totalSorted[1]);
			totalText0 = ALCPRO.roundME(totalSorted[0]);
						
			totalDone = true;
		}
		
		c.drawBitmap(ALCPRO.years, 0, yWrite+5, wallpaper);
		
		wallpaper.setColor(Color.DKGRAY);
		
		boolean totalHighlighted = false;//evidenzio una sola barra, quella del valore inserito
		
		int totalRowY = barBaseY+barSpacing;
		if (totalSorted[0]==totalPayment) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW1);
			totalHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW1);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText0),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		totalRowY = barBaseY+barSpacing*2;
		if (totalSorted[1]==totalPayment && !totalHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW2);
			totalHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW2);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText1),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		totalRowY = barBaseY+barSpacing*3;
		if (totalSorted[2]==totalPayment && !totalHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW3);
			totalHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW3);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText2),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		totalRowY = barBaseY+barSpacing*4;
		if (totalSorted[3]==totalPayment && !totalHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW4);
			totalHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW4);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText3),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		totalRowY = barBaseY+barSpacing*5;
		if (totalSorted[4]==totalPayment && !totalHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW5);
			totalHighlighted = true;
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW5);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText4),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
		
		totalRowY = barBaseY+barSpacing*6;
		if (totalSorted[5]==totalPayment && !totalHighlighted) {
			drawBarraVip(c, wallpaper, zeroX, totalRowY, totalBarW6);
		}
		else
			drawBarraGeneric(c, wallpaper, zeroX, totalRowY, totalBarW6);
		
		wallpaper.setColor(Color.DKGRAY);
		write(c, pennello, actualCurrency+ALCPRO.ds(totalText5),zeroX+5,totalRowY,w,Alignment.ALIGN_NORMAL,Color.DKGRAY,Typeface.DEFAULT);
	}
	
	/**
	 * Draws a plain bar (the orange one, per the on-screen note) as horizontal 1-px lines from x
	 * zeroX to x barWidth, so barWidth is an end coordinate. It draws twenty rows of a vertical
	 * gradient, plus extra rows when hBarra exceeds 20. A light-gray bottom edge goes at
	 * yPos+hBarra and a right edge at x barWidth.
	 */
	static void drawBarraGeneric(Canvas c, Paint wallpaper, int zeroX, int yPos, int barWidth) {
		wallpaper.setColor(0xFFFF9933);
		c.drawLine(zeroX, yPos+0, barWidth, yPos+0, wallpaper);
		wallpaper.setColor(0xFFFF9933);
		c.drawLine(zeroX, yPos+1, barWidth, yPos+1, wallpaper);
		wallpaper.setColor(0xFFFF9933);
		c.drawLine(zeroX, yPos+2, barWidth, yPos+2, wallpaper);
		wallpaper.setColor(0xFFFF9933);
		c.drawLine(zeroX, yPos+3, barWidth, yPos+3, wallpaper);
		wallpaper.setColor(0xFFFF9933);
		c.drawLine(zeroX, yPos+4, barWidth, yPos+4, wallpaper);
		wallpaper.setColor(0xFFFF9F3F);
		c.drawLine(zeroX, yPos+5, barWidth, yPos+5, wallpaper);
		wallpaper.setColor(0xFFFFA64E);
		c.drawLine(zeroX, yPos+6, barWidth, yPos+6, wallpaper);
		wallpaper.setColor(0xFFFFAC5C);
		c.drawLine(zeroX, yPos+7, barWidth, yPos+7, wallpaper);
		wallpaper.setColor(0xFFFFB168);
		c.drawLine(zeroX, yPos+8, barWidth, yPos+8, wallpaper);
		wallpaper.setColor(0xFFFFB36F);
		c.drawLine(zeroX, yPos+9, barWidth, yPos+9, wallpaper);
		wallpaper.setColor(0xFFFFB36F);
		c.drawLine(zeroX, yPos+10, barWidth, yPos+10, wallpaper);
		wallpaper.setColor(0xFFFFB06C);
		c.drawLine(zeroX, yPos+11, barWidth, yPos+11, wallpaper);
		wallpaper.setColor(0xFFFFA45C);
		c.drawLine(zeroX, yPos+12, barWidth, yPos+12, wallpaper);
		wallpaper.setColor(0xFFFF9C50);
		c.drawLine(zeroX, yPos+13, barWidth, yPos+13, wallpaper);
		wallpaper.setColor(0xFFFF9344);
		c.drawLine(zeroX, yPos+14, barWidth, yPos+14, wallpaper);
		wallpaper.setColor(0xFFFF8936);
		c.drawLine(zeroX, yPos+15, barWidth, yPos+15, wallpaper);
		wallpaper.setColor(0xFFFF7F26);
		c.drawLine(zeroX, yPos+16, barWidth, yPos+16, wallpaper);
		wallpaper.setColor(0xFFFF7F18);
		c.drawLine(zeroX, yPos+17, barWidth, yPos+17, wallpaper);
		wallpaper.setColor(0xFFFF6D0B);
		c.drawLine(zeroX, yPos+18, barWidth, yPos+18, wallpaper);
		wallpaper.setColor(0xFFFF6D0B);
		c.drawLine(zeroX, yPos+19, barWidth, yPos+19, wallpaper);
		
		//se la barra e' piu alta di 20 pixel la completo con l'ultimo colore
		if (hBarra>20) {
			for(int a = 20; a<hBarra; a++)
				c.drawLine(zeroX, yPos+a, barWidth, yPos+a, wallpaper);
		}
		
		// The bottom edge lies one row below the filled rows; the right edge spans yPos+1 to
		// yPos+hBarra+1.
		wallpaper.setColor(Color.LTGRAY);
		c.drawLine(zeroX, yPos+hBarra, barWidth, yPos+hBarra, wallpaper);
		c.drawLine(barWidth, yPos+1, barWidth, yPos+hBarra+1, wallpaper);		
	}
	
	/**
	 * Same geometry as drawBarraGeneric, with a purple gradient; the summary page's note ties this
	 * colour to the entered loan term.
	 */
	static void drawBarraVip(Canvas c, Paint wallpaper, int zeroX, int yPos, int barWidth) {
		wallpaper.setColor(0xFFCC0066);
		c.drawLine(zeroX, yPos+0, barWidth, yPos+0, wallpaper);
		wallpaper.setColor(0xFFCC0066);
		c.drawLine(zeroX, yPos+1, barWidth, yPos+1, wallpaper);
		wallpaper.setColor(0xFFCC0066);
		c.drawLine(zeroX, yPos+2, barWidth, yPos+2, wallpaper);
		wallpaper.setColor(0xFFCC0066);
		c.drawLine(zeroX, yPos+3, barWidth, yPos+3, wallpaper);
		wallpaper.setColor(0xFFCC0066);
		c.drawLine(zeroX, yPos+4, barWidth, yPos+4, wallpaper);
		wallpaper.setColor(0xFFCC0F6F);
		c.drawLine(zeroX, yPos+5, barWidth, yPos+5, wallpaper);
		wallpaper.setColor(0xFFD3227B);
		c.drawLine(zeroX, yPos+6, barWidth, yPos+6, wallpaper);
		wallpaper.setColor(0xFFDA3791);
		c.drawLine(zeroX, yPos+7, barWidth, yPos+7, wallpaper);
		wallpaper.setColor(0xFFDD5599);
		c.drawLine(zeroX, yPos+8, barWidth, yPos+8, wallpaper);
		wallpaper.setColor(0xFFDD5699);
		c.drawLine(zeroX, yPos+9, barWidth, yPos+9, wallpaper);
		wallpaper.setColor(0xFFDC5297);
		c.drawLine(zeroX, yPos+10, barWidth, yPos+10, wallpaper);
		wallpaper.setColor(0xFFDB4B93);
		c.drawLine(zeroX, yPos+11, barWidth, yPos+11, wallpaper);
		wallpaper.setColor(0xFFD9438F);
		c.drawLine(zeroX, yPos+12, barWidth, yPos+12, wallpaper);
		wallpaper.setColor(0xFFD73988);
		c.drawLine(zeroX, yPos+13, barWidth, yPos+13, wallpaper);
		wallpaper.setColor(0xFFD52E81);
		c.drawLine(zeroX, yPos+14, barWidth, yPos+14, wallpaper);
		wallpaper.setColor(0xFFD2217A);
		c.drawLine(zeroX, yPos+15, barWidth, yPos+15, wallpaper);
		wallpaper.setColor(0xFFD01572);
		c.drawLine(zeroX, yPos+16, barWidth, yPos+16, wallpaper);
		wallpaper.setColor(0xFFCE0A6C);
		c.drawLine(zeroX, yPos+17, barWidth, yPos+17, wallpaper);
		wallpaper.setColor(0xFFCE0A6C);
		c.drawLine(zeroX, yPos+18, barWidth, yPos+18, wallpaper);
		wallpaper.setColor(0xFFCE0A6C);
		c.drawLine(zeroX, yPos+19, barWidth, yPos+19, wallpaper);
		
		//se la barra e' piu alta di 20 pixel la completo con l'ultimo colore
		if (hBarra>20) {
			for(int a = 20; a<hBarra; a++)
				c.drawLine(zeroX, yPos+a, barWidth, yPos+a, wallpaper);
		}
		
		wallpaper.setColor(Color.LTGRAY);
		c.drawLine(zeroX, yPos+hBarra, barWidth, yPos+hBarra, wallpaper);
		c.drawLine(barWidth, yPos+1, barWidth, yPos+hBarra+1, wallpaper);		
	}

	/**
	 * Copies the six arguments into a new array and bubble-sorts it ascending. Pass x moves the
	 * largest remaining value to index 5-x, so the inner loop stops before the tail that is
	 * already sorted. For example, (5,3,9,1,7,2) returns [1,2,3,5,7,9]. The result keeps no link
	 * to argument positions, which is why callers find the entered value by comparing values.
	 */
	static double[] bubble_srt(double a, double b, double c, double d, double e, double f) {
        int n;
        double temp;
        double array[] = new double[6];
        
        array[0] = a;
        array[1] = b;
        array[2] = c;
        array[3] = d;
        array[4] = e;
        array[5] = f;
        n = 6; 
        
        for (int x = 0; x < 6; x ++) {
            for (int y = 1; y < (n-x); y ++) {
                if (array[y - 1] > array[y]) {
                   temp = array[y - 1];
                   array[y - 1] = array[y];
                   array[y] = temp;
                }
            }
        }
        
        return array;//valori in ordine crescente
    }
}
