/*
 * Shows an info screen whose content depends on the static condizione: 0 shows the credits, 10
 * shows a contacting-server page, and 1 or 2 show an update result, with a Download button only
 * for 1. Touch and key handlers change shared static and inherited state (open, posizioneMenuInfo,
 * altezzaMenuInfo, scrollOffset) and then call invalidate, so onDraw renders that state on the
 * next frame. A five-row popup menu (Back, Help, Update, License, Privacy) grows a step each frame
 * while open. Its selected row swaps in another view, starts an update check, runs the activation
 * flow or opens a browser link. Finger drags become scrollOffset, which onDraw adds to every y
 * position it writes.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Info extends ALCPRO.Home {
	static String alertString="";
	/**
	 * Static screen mode, kept when a new Info view is created: 0 credits, 10 waiting for the
	 * server, 1 and 2 update result; only 1 enables the Download tap and the DPAD_CENTER download.
	 */
	static int condizione;
	/**
	 * Vertical shift added to ywrite in onDraw; 10 is the top position and negative values mean
	 * the content has been dragged up.
	 */
	private int scrollOffset;
	/**
	 * Current popup height in pixels; it is reset to hBarra+fontH whenever the menu closes and
	 * grown toward text size times row count by gestisciAnimazioneMenuInfo.
	 */
	static int altezzaMenuInfo;
	static int numElementiMenuInfo=5;
	/**
	 * One-based index of the highlighted menu row, wrapped between 1 and numElementiMenuInfo by
	 * the arrow keys.
	 */
	static int posizioneMenuInfo=1;
	/**
	 * Top y of the Download button from the last frame drawn with condizione 1; the touch hit test
	 * uses it with height hBarra.
	 */
	static int posBottoneDownload;
	/**
	 * Extra status text written under the server line; cleared before each update check starts.
	 */
	static String stringaInfo="";
	/**
	 * Last press point; MOVE and UP compare against it with a 15-pixel margin on each side to tell
	 * a tap from a drag.
	 */
	private static int touchX;
	private static int touchY;
	
	private int hAlert = 10;
	
	Info(Context context) {
		super(context);
		// Focus is needed for onKeyDown to receive key events.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	
	/**
	 * DOWN records the press point, MOVE scrolls unless the finger stays within 15 pixels of it,
	 * and UP treats a release inside that square as a tap on the download button, the bottom bar
	 * or a menu row; the event is always consumed and the view redrawn.
	 */
	@Override
	public boolean onTouchEvent (MotionEvent E)
	{
		int action = E.getAction();
		int x = Math.round(E.getX());
		int y = Math.round(E.getY());

		switch( action )
		{   
		case MotionEvent.ACTION_DOWN:
			// Both drag modes in pointerDraggedInfo measure from these values, so they must be
			// reset at every new press.
			currenty = y;
			doveIniziaLoSpostamento = currenty;
			int[] punti = pointerPressedInfo(x,y);
			touchX = punti[0];
			touchY = punti[1];
			break;

		case MotionEvent.ACTION_MOVE:
			eUnClickOunPointerDragged = false;
			// A press at (100,200) moved to (110,190) is still inside the square, so the flag
			// stays true and no scrolling happens.
			if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}
			
			if (!alertOnOff && !eUnClickOunPointerDragged) {
				//Trascinamento
				scrollOffset = pointerDraggedInfo(x,y,scrollOffset);
			}
			break;

		case MotionEvent.ACTION_UP:
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;
			if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}


			// While the alert is showing, the else branch below only dismisses it and no other
			// target reacts.
			if (!alertOnOff) {
				if(!open) {

					//Se ho toccato su OK del footer
					eUnTapSuOk = hoTappatoSuOk(x, y);

					//Se ho toccato sul pulsante del download
					if ((y > posBottoneDownload && y < posBottoneDownload + hBarra) || eUnTapSuOk) {
						// The release must be a tap, inside the band from posBottoneDownload to
						// posBottoneDownload+hBarra or on the footer OK, and condizione must be 1,
						// the only mode in which the button is drawn.
						if (eUnClickOunPointerDragged) {
							if (condizione == 1) {
								Update.downloadAPK();
							}
						}
					}

				}
				
				//Se ho toccato la barra del menu in basso
				if (!open && x > 0 && x < maxMenuW && y > getHeight()-hBarra) {
					if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
						posizioneMenuInfo = 1;
						open = true;
					}
				} else 
					//Con il menu aperto
					if (open) {
						// Branches are tested in order and the first match wins: a tap on the bar
						// closes the menu, then each row band starts at the menu top or top+fontH
						// and ends one fontH lower than the last. With top T and fontH 30, a tap
						// at T+45 opens Help, while T+75 misses Help's band (it ends at T+60) and
						// starts Update.
						if (x > 0 && x < maxMenuW && y > getHeight()-hBarra && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							open = false;
						}

						else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra && y < getHeight()-altezzaMenuInfo-hBarra+fontH && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							posizioneMenuInfo = 1;
							open = false;
							condizione = 0;
							// Replacing the content view discards this Info; condizione is reset
							// first so a later Info opens on the credits.
							ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
						}

						else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra && y < getHeight()-altezzaMenuInfo-hBarra+fontH*2 && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							posizioneMenuInfo = 1;
							open = false;
							condizione = 0;
							ALCPRO.instance.setContentView(new Help(ALCPRO.instance));
						}

						else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*3 && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							posizioneMenuInfo = 2;
							open = false;
							condizione = 10;
							// Scroll returns to the top and the old status text is cleared so the
							// waiting page starts empty.
							scrollOffset = 10;
							stringaInfo = "";
							invalidate();
							// condizione 10 plus the invalidate above shows the "Contacting
							// server..." screen first.
							Update.update();
						} 

						else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*4 && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							posizioneMenuInfo = 3;
							open = false;
							// With preprocessorWorkaround 0 Activation always opens; otherwise it
							// opens only when active is true, and doCheck runs instead.
							if (ALCPRO.preprocessorWorkaround == 0) {
								condizione = 0;
								ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
							} else {
								if (active) {
									ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
								} else {
									ALCPRO.doCheck();
								}
							}

							
						}

						else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*5 && x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
							posizioneMenuInfo = 4;
							open = false;
							openPrivacyPolicyLink();
						}

						else {
							// A tap outside all rows and outside the bar just closes the menu.
							open = false;
						}
						
						// Every path through the open-menu branch collapses the height, so the
						// next opening animates from the start.
						altezzaMenuInfo=hBarra+fontH;
					}
				
			} else {
				//chiudo l'alert
				if (eUnClickOunPointerDragged) {
					// Any tap, but not a drag, dismisses the alert and returns to Home with
					// condizione 0.
					alertOnOff = false;
					condizione = 0;
					ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
				}
			}

			break;

		}

		// Redraw after every action, since DOWN can move the highlight and MOVE the scroll.
		invalidate();    
		return true;       
	}

	public static void openPrivacyPolicyLink () {
		// A VIEW intent lets the system choose an app to open the policy address.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://loans.example/legal.php"));
		ALCPRO.instance.startActivity(browserIntent);
	}

	/**
	 * Returns the new offset; the caller stores it. Basic mode moves by a fixed jumpTouch per
	 * event, advanced mode by the pixel change since the last event. Scrolling up is allowed only
	 * while the content from the last frame (ywrite) reaches past viewHeight-60. Scrolling down is
	 * allowed only while the offset is below zero, and a downward drag at exactly 0 jumps to 10.
	 */
	int pointerDraggedInfo(int x, int y, int scrollOffset) {
		int scroll = scrollOffset;
		if (!open && !alertOnOff) {
			if (!ALCPRO.touchRecommended) {
				// GESTIONE TRASCINAMENTO BASE
				if (currenty > y && ywrite > viewHeight - 60) {
					scroll = scroll - jumpTouch;
				} else if (scroll < 0 && currenty < y) {
					scroll = scroll + jumpTouch;
				} else if (scroll == 0 && currenty < y) {
					scroll = 10;
				}
				currenty = y;

			} else {
				// GESTIONE TRASCINAMENTO AVANZATA
				differenceOnDraggedY = y-doveIniziaLoSpostamento;
				doveIniziaLoSpostamento = y;
				if (currenty > y && ywrite > viewHeight - 60) {
					scroll += differenceOnDraggedY;
				} else if (scroll < 0 && currenty < y) {
					scroll = scroll + differenceOnDraggedY;
				} else if (scroll == 0 && currenty < y) {
					scroll = 10;
				}

				// Clamp so a big downward step cannot push content past the top position; -5 plus
				// 40 gives 35, which becomes 10.
				if (scroll > 10) {
					scroll = 10;
				}

				currenty = y;
			}
		}
		// With the menu open, dragging only moves the highlight, using the same ordered bands as
		// the tap code.
		if (open) {
			if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra && y < getHeight()-altezzaMenuInfo-hBarra+fontH) {
				posizioneMenuInfo=1;
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*2) {
				posizioneMenuInfo=2;
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*3) {
				posizioneMenuInfo=3;
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*4) {
				posizioneMenuInfo=4;
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*5) {
				posizioneMenuInfo=5;
			}

		}
		return scroll;
	}


	/**
	 * Saves the press point in the static fields and, with the menu open, highlights the row under
	 * it; every path returns the parameter x and y.
	 */
	protected int[] pointerPressedInfo(int touchX, int y) {

		Info.touchX = touchX;
		Info.touchY = y;

		int x = touchX;
		if (open) {
			if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra && y < getHeight()-altezzaMenuInfo-hBarra+fontH) {
				posizioneMenuInfo=1;
				if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					return new int[]{touchX, touchY};
				}
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*2) {
				posizioneMenuInfo=2;
				if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					return new int[]{touchX, touchY};
				}
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*3) {
				posizioneMenuInfo=3;
				if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					return new int[]{touchX, touchY};
				}
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*4) {
				posizioneMenuInfo=4;
				if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					return new int[]{touchX, touchY};
				}
			} else if (x > 0 && x < maxMenuW && y > getHeight()-altezzaMenuInfo-hBarra+fontH && y < getHeight()-altezzaMenuInfo-hBarra+fontH*5) {
				posizioneMenuInfo=5;
				if (x > touchX - 15  && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					return new int[]{touchX, touchY};
				}
			}

		}
		return new int[]{touchX, touchY};
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored while the alert is up, apart from the redraw below.
		if (!alertOnOff) {
			if (open) {
				gestioneTastiMenuApertoInfo(keyCode);
			} else {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// BACK goes Home and sets firstTimeDisplay, which makes a view whose onDraw
					// checks it, as this one does, start at the top.
					posizioneMenu=1;
					open=false;
					firstTimeDisplay = true;
					ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
				} else {
					// Other keys go to the inherited closed-menu handler, whose result becomes the
					// scroll offset.
					scrollOffset = gestioneTastiMenuChiusoGenerico(keyCode);
				}
				// With the menu closed, DPAD_CENTER starts the download whenever condizione is 1.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && condizione == 1) {
					Update.downloadAPK();
				}
			}
		}
		
		invalidate();
		// Returns false, so the key is reported as unhandled to the caller.
		return false;    
	}

	/**
	 * MENU and BACK close the menu, up and down move the highlight with wrap-around (down from 5
	 * gives 1, up from 1 gives 5), and DPAD_CENTER runs the highlighted row's action, then closes
	 * and collapses the menu.
	 */
	void gestioneTastiMenuApertoInfo(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			open=false;
			posizioneMenuInfo=1;
			altezzaMenuInfo=hBarra+fontH;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			posizioneMenu=1;
			open=false;
			altezzaMenuInfo=hBarra+fontH;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (posizioneMenuInfo < numElementiMenuInfo) {
				posizioneMenuInfo++;
			} else {
				posizioneMenuInfo=1;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (posizioneMenuInfo > 1) {
				posizioneMenuInfo--;
			} else {
				posizioneMenuInfo=numElementiMenuInfo;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			// Row numbers follow the drawn order: 1 Back, 2 Help, 3 Update, 4 License, 5 Privacy.
			if (posizioneMenuInfo == 1) {
				condizione = 0;
				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
			}
			if (posizioneMenuInfo == 2) {
				condizione = 0;
				ALCPRO.instance.setContentView(new Help(ALCPRO.instance));
			}
			if (posizioneMenuInfo == 3) {
				condizione = 10;
				scrollOffset = 10;
				stringaInfo = "";
				invalidate();
				Update.update();
			}
			if (posizioneMenuInfo == 4) {
				if (ALCPRO.preprocessorWorkaround == 0) {
					condizione = 0;
					ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
				} else {
					if (active) {
						ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
					} else {
						ALCPRO.doCheck();
					}
				}
			}
			if (posizioneMenuInfo == 5) {
				openPrivacyPolicyLink();
			}
			open=false;
			posizioneMenuInfo=1;
			altezzaMenuInfo=hBarra+fontH;
		}
	}
	
	/**
	 * Paints white, then the logo and the text for the current condizione from ywrite =
	 * scrollOffset+hBarra+10, then the scroll arrows, the bottom bars, the menu if open and the
	 * alert if on; the drag code compares the ywrite the content reached with viewHeight.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Focus is requested again each frame so key events keep arriving here.
		requestFocus();
		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		canvas.drawPaint(paint);
		paint.setTextSize(fontSize);
		
		//Imposta lo scroll della prima visualizzazione
		
		if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = getWidth();
		}
		
		ywrite = scrollOffset+hBarra+10;
		
		canvas.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2, ywrite, paint);
		
		ywrite += hLogo;
		
		if (condizione == 10) {
			// The animation runs while waiting; the branch for modes 1 and 2 stops it once a
			// result is set.
			startAnimation();
			paint.setColor(Color.WHITE);
			canvas.drawRect(0, ywrite, w, getHeight(), paint);
			ywrite = write(canvas,textPaint,"UPDATE",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite += fontSize;
			ywrite = write(canvas,textPaint,"Contacting server...",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite = write(canvas,textPaint,stringaInfo,0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			SplashScreen.drawCaricamento(canvas,paint,w/2,getHeight()/2,w,getHeight());
		} 
		
		if (condizione == 1 || condizione == 2) {
			paint.setColor(Color.WHITE);
			canvas.drawRect(0, ywrite, w, getHeight(), paint);
			ywrite = write(canvas,textPaint,"UPDATE",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite += fontSize;
			ywrite = write(canvas,textPaint,"Contacting server...",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite = write(canvas,textPaint,stringaInfo,0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite+=hBarra-5;
			
			if (condizione == 1) {
				// Recorded during drawing so the touch hit test matches where the button last
				// appeared.
				posBottoneDownload = ywrite;
				drawCalculateButton(canvas,paint,textPaint,ywrite,true, "Download");
			}
			
			ywrite+=hBarra*2;
			stopAnimation();
		} else if (condizione == 0) {
			ywrite = write(canvas,textPaint,"Auto Loan Calculator PRO",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite = write(canvas,textPaint,"Version "+version,0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite += fontSize;
			ywrite = write(canvas,textPaint,"Copyright "+Integer.toString(ALCPRO.year)+" Sample Studio",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite = write(canvas,textPaint,"http://loans.example",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite += fontSize;
			ywrite = write(canvas,textPaint,"Programming: ",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite = write(canvas,textPaint,"John Doe",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite = write(canvas,textPaint,"Richard Roe",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			ywrite += fontSize;
			ywrite = write(canvas,textPaint,"Graphics Design:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite = write(canvas,textPaint,"Jane Smith",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
		
		//Scrollbars
		if (scrollOffset < 0) {
			drawArrowUp(canvas, paint,0,w);
		}  
		
		// The down arrow shows while the content reaches past viewHeight-30, matching the room the
		// drag code allows.
		if (ywrite > viewHeight - 30) {
			drawArrowDown(canvas, paint,getHeight(),w);
		} 
		
		//Pulsante Calculate + Menu
		if (condizione == 1) {
			drawBarrePrincipali(canvas, paint,w,getHeight(),2,1,1);
		} else {
			drawBarrePrincipali(canvas, paint,w,getHeight(),0,0,1);
		}
		
		//MENU
		if (open) {
			// The menu grows before it is drawn, so each frame shows the next height step.
			gestisciAnimazioneMenuInfo(paint);
			drawMenuInfo(canvas, paint, textPaint);
		}
		
		if (alertOnOff) {
			ALCPRO.alertWidget("Error", "Can't connect to internet.");
		}
	}
	
	/**
	 * Dims the area above the bottom bar and draws the five rows from
	 * viewHeight-altezzaMenuInfo-hBarra, each fontSize tall; the clip keeps a partly grown menu
	 * off the bottom bar.
	 */
	void drawMenuInfo(Canvas canvas,Paint paint,TextPaint textPaint) {
		//Menu scuro
		canvas.save();
		canvas.clipRect(0, 0, w, viewHeight - hBarra);
		paint.setColor(0x9F000000);
		canvas.drawRect(0, 0, w, viewHeight - hBarra, paint);

		//Grandezza
		maxMenuW=(int)paint.measureText("Calculate")+10;

		//Menu
		paint.setColor(0xff446ef6);
		canvas.drawRect(0, viewHeight - altezzaMenuInfo - hBarra - 2, maxMenuW, viewHeight - altezzaMenuInfo - hBarra + altezzaMenuInfo, paint);
		paint.setColor(0xffb9d3fd);
		canvas.drawRect(0, viewHeight - altezzaMenuInfo - hBarra, maxMenuW - 1, viewHeight - altezzaMenuInfo - hBarra + altezzaMenuInfo, paint);

		//Selezione
		if (posizioneMenuInfo == 1) {
			drawMenuSelection(canvas,paint,viewHeight - altezzaMenuInfo - hBarra,maxMenuW,fontSize);
		} else if (posizioneMenuInfo == 2) {
			drawMenuSelection(canvas,paint,viewHeight - altezzaMenuInfo - hBarra+fontSize,maxMenuW,fontSize);
		} else {
			drawMenuSelection(canvas,paint,viewHeight - altezzaMenuInfo - hBarra+fontSize*(posizioneMenuInfo-1),maxMenuW,fontSize);
		}

		//Testi
		paint.setColor(0xff000000);
		// Every label is drawn in black first, then the switch redraws the highlighted one in
		// white over the selection band.
		ywrite=write(canvas,textPaint,"Back",2,viewHeight - altezzaMenuInfo - hBarra,w,Layout.Alignment.ALIGN_NORMAL,0xff000000,Typeface.DEFAULT_BOLD);
		write(canvas,textPaint,"Help",2,viewHeight - altezzaMenuInfo - hBarra+fontSize,w,Layout.Alignment.ALIGN_NORMAL,0xff000000,Typeface.DEFAULT_BOLD);
		write(canvas,textPaint,"Update",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*2,w,Layout.Alignment.ALIGN_NORMAL,0xff000000,Typeface.DEFAULT_BOLD);
		write(canvas,textPaint,"License",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*3,w,Layout.Alignment.ALIGN_NORMAL,0xff000000,Typeface.DEFAULT_BOLD);
		write(canvas,textPaint,"Privacy",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*4,w,Layout.Alignment.ALIGN_NORMAL,0xff000000,Typeface.DEFAULT_BOLD);

		switch(posizioneMenuInfo) { 
		case 1: 
			write(canvas,textPaint,"Back",2,viewHeight - altezzaMenuInfo - hBarra,w,Layout.Alignment.ALIGN_NORMAL,0xffffffff,Typeface.DEFAULT_BOLD);
			break;

		case 2: 
			write(canvas,textPaint,"Help",2,viewHeight - altezzaMenuInfo - hBarra+fontSize,w,Layout.Alignment.ALIGN_NORMAL,0xffffffff,Typeface.DEFAULT_BOLD);
			break;

		case 3: 
			write(canvas,textPaint,"Update",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*2,w,Layout.Alignment.ALIGN_NORMAL,0xffffffff,Typeface.DEFAULT_BOLD);
			break;

		case 4: 
			write(canvas,textPaint,"License",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*3,w,Layout.Alignment.ALIGN_NORMAL,0xffffffff,Typeface.DEFAULT_BOLD);
			break;

		case 5: 
			write(canvas,textPaint,"Privacy",2,viewHeight - altezzaMenuInfo - hBarra+fontSize*4,w,Layout.Alignment.ALIGN_NORMAL,0xffffffff,Typeface.DEFAULT_BOLD);
			break;
		}
		canvas.restore();
	}
	
	
	
	
	
	/**
	 * Adds hBarra/2 each frame until the height reaches text size times row count, then sets it to
	 * exactly that and stops. With text size 20, hBarra 40 and a start of 60 it goes 60, 80, 100
	 * and stays at 100; an overshoot is cut back to the target.
	 */
	void gestisciAnimazioneMenuInfo(Paint paint) {

		if (altezzaMenuInfo<(int)paint.getTextSize()*numElementiMenuInfo) {
			startAnimation();
			altezzaMenuInfo+=hBarra/2;
		} else {
			stopAnimation();
			altezzaMenuInfo=((int)paint.getTextSize()*numElementiMenuInfo);
		}

	}

}
