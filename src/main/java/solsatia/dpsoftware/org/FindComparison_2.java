/*
 * Draws and drives a six-row input form for a second loan: amount, term, a months/years toggle,
 * interest rate, down payment and a Calculate button. onDraw lays the rows out top to bottom from
 * a running ywrite and stores each row's top in the static pos fields, which onTouchEvent then
 * uses for hit testing, so touch areas always match the last drawn frame. posizioneCursore holds
 * the selected row: a press or drag selects a row, and a tap released on the already selected row
 * acts on it, as does D-pad center. Acting opens an input prompt, flips mesiAnni2, or either shows
 * the Activation screen or passes the _3 values to ALCPRO.mortgageComparison2. scrollOffset is
 * shared by finger dragging, D-pad scrolling and the auto-scroll in onDraw.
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

// Mortgage Comparison 2
public class FindComparison_2 extends ALCPRO.Home {
	
	/**
	 * Top y of each row's box as onDraw last drew it; they are static, so every instance shares
	 * them, and they stay 0 until the first draw.
	 */
	private static int posPrimoCampoTesto, posSecondoCampoTesto, posTerzoCampoTesto, posQuartoCampoTesto, posQuintoCampoTesto, posSestoCampoTesto;
	/**
	 * touchX and touchY keep the press point from pointerPressedGenerico for the tap test;
	 * scrollOffset shifts the whole layout vertically and goes negative as content scrolls up.
	 */
	private static int touchX = 0 , touchY = 0, scrollOffset = 0;

	/**
	 * Count of selectable rows; the D-pad can push posizioneCursore one past it, to 7, and that
	 * extra step is what triggers keyboard scrolling.
	 */
	int numElementi = 6;
	
	FindComparison_2 (Context context)
	{
	    super(context);
	    // Being focusable in both modes and taking focus lets D-pad, back and menu keys reach
	    // onKeyDown.
	    setFocusable(true); 
        setFocusableInTouchMode(true);
	    requestFocus();
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		// Rounded to whole pixels because every row bound is an int.
		final int X = Math.round(event.getX());
        final int Y = Math.round(event.getY());
        
    	switch (event.getAction())
	    {
	        case MotionEvent.ACTION_UP:
	        	
		        // Both flags are recomputed on each release; a tap means release within 15 pixels
		        // of the press, so a press at (100,200) released at (110,214) is a tap but one
		        // released at (100,216) is not.
		        eUnTapSuOk = false;
		        eUnClickOunPointerDragged = false;

		        if (X > touchX - 15 && X < touchX + 15 && Y > touchY - 15 && Y < touchY + 15) eUnClickOunPointerDragged = true;
		        else eUnClickOunPointerDragged = false;
			        
			        // While the alert is shown, a tap only dismisses it; rows and the generic
			        // release handler are both skipped.
			        if (alertOnOff)
			        {
			        	if (eUnClickOunPointerDragged) alertOnOff = false;
			        }
			        else
			        {
			    	// With the menu open, row actions are skipped and only the generic release
			    	// handler below runs.
			    	if (open);
			    	else 
			    	{
			    		// tap su OK
			    		eUnTapSuOk = hoTappatoSuOk (X, Y);
			    		
			    		// A row fires when the release is inside its band (or on OK) and that row
			    		// is already selected and it was a tap; the band must also end above the
			    		// bottom bar at viewHeight - hBarra. The same condition in every branch
			    		// means a first tap selects and a second tap acts.
			    		if ((    ( (Y > posPrimoCampoTesto && Y < posPrimoCampoTesto + hBarra) 
			    				& (Y < viewHeight-hBarra)) 	|| eUnTapSuOk)
								&& posizioneCursore == 1 && eUnClickOunPointerDragged)
			    					ALCPRO.instance.alertInput("Loan Amount:", "enter your value", 11);
			        	else if ((    ( (Y > posSecondoCampoTesto && Y < posSecondoCampoTesto + hBarra) 
			        			& (Y < viewHeight-hBarra)) || eUnTapSuOk) 
			        				&& posizioneCursore == 2 && eUnClickOunPointerDragged)
			        					ALCPRO.instance.alertInput("Loan Term:", "enter your value", 12);
		        	else if ((    ( (Y > posTerzoCampoTesto && Y < posTerzoCampoTesto + hBarra) 
		        			& (Y < viewHeight-hBarra)) || eUnTapSuOk) 
			        			&& posizioneCursore == 3 && eUnClickOunPointerDragged) {
			        				 
			        				 // Row 3 has no prompt: each activation flips mesiAnni2
			        				 // between 0 (months) and 1 (years) and redraws.
			        				 if (mesiAnni2 == 1)
			        				 {
			        					 mesiAnni2 = 0;
			        					 FindComparison_2.this.invalidate();
			        				 }
			        				 else {
			        					 mesiAnni2 = 1;
			        					 FindComparison_2.this.invalidate();
			        				 }
		        			} 
		        	else if ((    ( (Y > posQuartoCampoTesto && Y < posQuartoCampoTesto + hBarra) 
		        			& (Y < viewHeight-hBarra)) || eUnTapSuOk)
		        		&& posizioneCursore == 4 && eUnClickOunPointerDragged)
					    	ALCPRO.instance.alertInput("Interest Rate:", "enter your value", 14);
		        	else if ((    ( (Y > posQuintoCampoTesto && Y < posQuintoCampoTesto + hBarra) 
		        			& (Y < viewHeight-hBarra)) || eUnTapSuOk)
		        		&& posizioneCursore == 5 && eUnClickOunPointerDragged)
			        	    ALCPRO.instance.alertInput("Down Payment:", "enter your value", 15);
			        else if ((    ( (Y > posSestoCampoTesto && Y < posSestoCampoTesto + hBarra) 
			        			& (Y < viewHeight-hBarra)) || eUnTapSuOk)
			        	&& posizioneCursore == 6 && eUnClickOunPointerDragged)
			        	{
			        		// Vai ad activation
			    	        // Se ancora non ci siamo segnati, query al primo calcolo
					        if (!active && !firstTimeFMC)
					        {
					        	// Without activation and with firstTimeFMC unset, Activation.passo
					        	// is set to 5 before the content view is replaced by an Activation
					        	// screen, and no comparison runs.
					        	Activation.passo = 5;
					        	ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
					        }
					        else
					        {
					                // Hands over the second-loan inputs and the months/years flag;
					                // the same call is made from the D-pad path.
					                ALCPRO.mortgageComparison2(loanAmount_3, loanTerm_3, interestRate_3, 
					                	downPayment_3, mesiAnni2);
					        }
			                
			        	}
			        	
			    	}
			    // pointer released
				pointerReleasedGenerico (X, Y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			        }
		        
	        break;
	        
	        case MotionEvent.ACTION_DOWN:
	        	
	        	// The returned pair becomes the reference point for the 15-pixel tap test on move
	        	// and release.
	        	int pt[] = pointerPressedGenerico (X, Y);
	        	touchX = pt[0];
	        	touchY = pt[1];
  
			    // Gestione pressed pointer
	        	
	        	if (open || alertOnOff) break;
	        	
	        	eUnClickOunPointerDragged = false;
				if (X > touchX - 15 && X < touchX + 15 && Y > touchY - 15 && Y < touchY + 15) eUnClickOunPointerDragged = true;
				
	        	// Selection on press uses a wider band, widened by distanzaTraTextBox above and
	        	// below each box, so the gap between rows also selects. These are separate ifs, so
	        	// where two bands overlap the lower row wins.
	        	if ( (Y > posPrimoCampoTesto - distanzaTraTextBox && Y < posPrimoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
	        		posizioneCursore = 1;
	        	if ( (Y > posSecondoCampoTesto - distanzaTraTextBox && Y < posSecondoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
	        		posizioneCursore = 2;
	        	if ( (Y > posTerzoCampoTesto - distanzaTraTextBox && Y < posTerzoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
	        		posizioneCursore = 3;
	        	if ( (Y > posQuartoCampoTesto - distanzaTraTextBox && Y < posQuartoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
	        		posizioneCursore = 4;
	        	if ( (Y > posQuintoCampoTesto - distanzaTraTextBox && Y < posQuintoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
	        		posizioneCursore = 5;
				if ( (Y > posSestoCampoTesto - distanzaTraTextBox && Y < posSestoCampoTesto + distanzaTraTextBox + hBarra) & (Y<viewHeight-hBarra) && eUnClickOunPointerDragged)
					posizioneCursore = 6;

	   break;
	        
	        case MotionEvent.ACTION_MOVE:
	        	

			    // Once the finger leaves the 15-pixel box, the gesture counts as a drag, and
			    // pointerDraggedGenerico returns the new scrollOffset.
			    eUnClickOunPointerDragged = false;
			    if (X > touchX - 15 && X < touchX + 15 && Y > touchY - 15 && Y < touchY + 15) eUnClickOunPointerDragged = true;

			    // Gestione dragged pointer
			    
			    if (    (!alertOnOff) && (!eUnClickOunPointerDragged) ) scrollOffset = pointerDraggedGenerico (X, Y, scrollOffset);
			    
		    	// During a move, the row under the finger becomes selected using the exact box
		    	// band; the else-if chain keeps the first match. Nothing is selected while the
		    	// menu is open or the alert is shown.
		    	if (open); 
		    	else if (alertOnOff); else
			        if ( (Y > posPrimoCampoTesto && Y < posPrimoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
			        	posizioneCursore = 1;
		        	else if ( (Y > posSecondoCampoTesto && Y < posSecondoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
		        		posizioneCursore = 2;
		        	else if ( (Y > posTerzoCampoTesto && Y < posTerzoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
		        		posizioneCursore = 3;
		        	else if ( (Y > posQuartoCampoTesto && Y < posQuartoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
		        		posizioneCursore = 4;
		        	else if ( (Y > posQuintoCampoTesto && Y < posQuintoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
		        		posizioneCursore = 5;
					else if ( (Y > posSestoCampoTesto && Y < posSestoCampoTesto + hBarra) & (Y<viewHeight-hBarra))
							posizioneCursore = 6;

	        break;
	    }

		// Every touch event redraws the view and is consumed by returning true.
		invalidate();
	    return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Setting the tap flag makes onDraw's auto-scroll follow the cursor after key navigation.
		eUnClickOunPointerDragged = true;
		
		 // Keys do nothing while the alert is shown; with the menu open they go to
		 // gestioneTastiMenuAperto.
		 if (alertOnOff);
		 else if (open)
		 {
			 gestioneTastiMenuAperto (keyCode);
		 }
		 else
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back resets the menu position and the first-display flag, then replaces this screen
			// with a new Home view.
			posizioneMenu = 1;
			open = false;
			firstTimeDisplay = true;
			ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// Menu only sets open; onDraw then animates and draws the menu on later frames.
			open = true;
		}
		 				
		else // MENU CHIUSO
		{
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				// Down stops at numElementi + 1; from there each press scrolls 30 pixels for as
				// long as the content bottom (ywrite) lies below viewHeight - 30.
				if (posizioneCursore <= numElementi) posizioneCursore++;
				// Scrolls down 30 pixels per press only after passing the last row and while
				// content extends below viewHeight - 30.
				if (ywrite > viewHeight - 30 && posizioneCursore > numElementi) scrollOffset = scrollOffset - 30;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			{
				// Up never goes below row 1 and undoes 30 pixels of scroll per press while the
				// offset is negative; an offset of -60 needs two presses.
				if (posizioneCursore > 1) posizioneCursore--;
				if (scrollOffset < 0) scrollOffset += 30;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 3) {
				 
				 // Left and right both just toggle row 3, like a tap; the invalidate at the end
				 // redraws it.
				 if (mesiAnni2 == 1) mesiAnni2 = 0;
				 else {
					 mesiAnni2 = 1;
				 }
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 3) {
				 if (mesiAnni2 == 1) mesiAnni2 = 0;
				 else {
					 mesiAnni2 = 1;
				
				 }
			}
      		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 1)
		    {
		    	// Center on rows 1, 2, 4 and 5 opens the same prompt, with the same label and
		    	// code, as the touch path; rows 3 and 6 have their own handling.
		    	ALCPRO.instance.alertInput("Loan Amount:", "enter your value", 11);
		    }
      		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 2)
		    {
		    	ALCPRO.instance.alertInput("Loan Term:", "enter your value", 12);
		    }
      		
      		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 4)
		    	{
		    		ALCPRO.instance.alertInput("Interest Rate:", "enter your value", 14);
		    	}      		
      		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 5)
      		{
      			ALCPRO.instance.alertInput("Down Payment:", "enter your value", 15);
      		}
      		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 6)
        	{
        		// Vai ad activation
    	        // Se ancora non ci siamo segnati, query al primo calcolo
		        if (!active && !firstTimeFMC)
		        {
		        	// Gated the same way as the touch path: without activation and with
		        	// firstTimeFMC unset, the Activation screen opens instead of the comparison.
		        	Activation.passo = 5;
		        	ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
		        }
		        else
		        {
		                ALCPRO.mortgageComparison2(loanAmount_3, loanTerm_3, interestRate_3, 
		                	downPayment_3, mesiAnni2);
		        }
        	}
      		
		}
			
		// Every key press leads to a redraw, whichever branch ran.
		invalidate();
		return false;
		
	}
	
	@Override
	protected void onDraw (Canvas canvas)
	{
	    // Focus is requested on every draw.
	    requestFocus ();
	    
	    Paint paint = new Paint();
	    TextPaint tpaint = new TextPaint();
	    
	    paint.setColor (Color.WHITE);
	    
	    paint.setAntiAlias (true);
	    tpaint.setAntiAlias(true);

	    // Fills the whole canvas white, clearing the previous frame.
	    canvas.drawPaint (paint);

	    paint.setTextSize (fontSize);

	    // Calcolo della Y dove dovrà avvenire la scrittura successiva
	    if (w != this.getWidth () || firstTimeDisplay) 
	    {
	    	// On first display or a width change, such as rotation, scroll resets to 10 and the
	    	// new width is cached in w.
	    	firstTimeDisplay = false;
	    	scrollOffset = 10;
	    	w = this.getWidth ();
	    }

	    scenario = 1;
		
	    // Layout starts 10 pixels below the top bar and is shifted by scrollOffset; with hBarra 40
	    // and an offset of -30, drawing starts at y = 20.
	    ywrite = hBarra + 10;

	    ywrite += scrollOffset;
	    
	    canvas.drawBitmap(ALCPRO.logo, w/2 - ALCPRO.logo.getWidth()/2, ywrite, paint);
	    ywrite += hLogo;
	    
	    tpaint.setTypeface(Typeface.DEFAULT_BOLD);
		
	    // write returns the y below the text it drew, which chains the layout from one element to
	    // the next.
	    ywrite = write (canvas, tpaint, "LOAN COMPARISON 2", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    

		// Vertical inset that centers value text in a box hBarra tall; with hBarra 40 and fontSize
		// 16 it is 12.
		int yt = hBarra/2 - fontSize/2;
		
	    ywrite += 10;
	    ywrite = write (canvas, tpaint, "Loan Amount #2:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    ywrite += 4;
	    // Recorded before the box is drawn, so touch hit tests use exactly this top edge.
	    posPrimoCampoTesto = ywrite;
	    
	    if (posizioneCursore == 1)
	    {
	    	// The last argument picks the box style: 1 when selected and 2 otherwise for value
	    	// rows, with 3 and 4 used by the toggle row; the value text is the same in both
	    	// branches.
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
	    	write (canvas, tpaint, actualCurrency + ALCPRO.ds(loanAmount_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    else
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
	    	write (canvas, tpaint, actualCurrency + ALCPRO.ds(loanAmount_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
    	ywrite += 10;
    	
    	ywrite = write (canvas, tpaint, "Loan Term #2:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	ywrite += 4;
    	posSecondoCampoTesto = ywrite;

	    if (posizioneCursore == 2)
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
	    	write (canvas, tpaint, ALCPRO.ds(loanTerm_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    else
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
	    	write (canvas, tpaint, ALCPRO.ds(loanTerm_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    ywrite += 10;
	    ywrite = write (canvas, tpaint, "Use months or years #2:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    ywrite += 4;
	    posTerzoCampoTesto = ywrite;
	    if (posizioneCursore == 3)
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 3);
	    	// mesiAnni2 0 shows Months and any other value shows Years, centered across the full
	    	// width.
	    	if (mesiAnni2 == 0)
	    		write (canvas, tpaint, "Months", 0, ywrite + yt, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
	    	else
	    		write (canvas, tpaint, "Years", 0, ywrite + yt, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    else
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 4);
	    	if (mesiAnni2 == 0)
	    		write (canvas, tpaint, "Months", 0, ywrite + yt, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
	    	else
	    		write (canvas, tpaint, "Years", 0, ywrite + yt, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }

	    ywrite += 10;
	    ywrite = write (canvas, tpaint, "Interest Rate #2:", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    ywrite += 4;
	    posQuartoCampoTesto = ywrite;
	    if (posizioneCursore == 4)
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
	    	write (canvas, tpaint, ALCPRO.ds(interestRate_3)+"%", ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    else
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
	    	write (canvas, tpaint, ALCPRO.ds(interestRate_3)+"%", ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    ywrite += 10;
	    ywrite = write (canvas, tpaint, "Down Payment #2: (optional)", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    ywrite += 4;
	    posQuintoCampoTesto = ywrite;
	    
	    if (posizioneCursore == 5)
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
	    	write (canvas, tpaint, actualCurrency + ALCPRO.ds(downPayment_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    else
	    {
	    	drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
	    	write (canvas, tpaint, actualCurrency + ALCPRO.ds(downPayment_3), ALCPRO.prop20, ywrite + yt, w-ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
	    }
	    ywrite += 10;
	    // Extra 20-pixel gap before the Calculate button.
	    ywrite += 20;
	    
	    // The Calculate button is row 6 and is hit-tested with the same pos field scheme as the
	    // input boxes.
	    posSestoCampoTesto = ywrite;
	    if (posizioneCursore == 6)
				drawCalculateButton (canvas, paint, tpaint, ywrite, true, "Calculate");
	    else drawCalculateButton (canvas, paint, tpaint, ywrite, false, "Calculate");
	    
	    ywrite += 20;

	    ywrite = write (canvas, tpaint, "Press the calculate button to see the comparison between the two loans.", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
	    // After the closing text, ywrite marks the content bottom, which the down arrow and D-pad
	    // scrolling test against.
	    ywrite += fontH;


	    // Keyboard or tap navigation keeps scrolling 30 pixels per frame while the selected row
	    // sits lower than viewHeight - (2*hBarra + 20); e.g. height 800 and hBarra 40 gives 680.
	    // Row 1 is not included. When no row needs scrolling and the menu is closed, animation
	    // stops.
	    if (eUnClickOunPointerDragged)
        		if (posizioneCursore == 2 && posSecondoCampoTesto  > getHeight () - (hBarra*2+20))
		   	 {
		   		// Each frame scrolls 30 pixels, and startAnimation keeps frames coming until the
		   		// selected row rises above the threshold; a row at 700 with a threshold of 680
		   		// needs one step, to 670.
		   		scrollOffset = scrollOffset - 30;
		   		startAnimation();
        }
		else if (posizioneCursore == 3 && posTerzoCampoTesto > getHeight () - (hBarra*2+20))
		{
			scrollOffset = scrollOffset - 30;
			startAnimation();
       }
		else if (posizioneCursore == 4 && posQuartoCampoTesto > getHeight () - (hBarra*2+20))
		{
				scrollOffset = scrollOffset - 30;
		   		startAnimation();
       }
		else if (posizioneCursore == 5 && posQuintoCampoTesto > getHeight () - (hBarra*2+20))
		{
				scrollOffset = scrollOffset - 30;
			   	startAnimation();
       }
		else if (posizioneCursore == 6 && posSestoCampoTesto > getHeight () - (hBarra*2+20))
		{
			   scrollOffset = scrollOffset - 30;
			   startAnimation();
       }
		else if (! open) stopAnimation();

    // The up arrow shows only while the content is scrolled upward.
    if (scrollOffset < 0) drawArrowUp (canvas, paint, 0, w);
    
    // The down arrow shows while the content bottom is below viewHeight - 30.
    if (ywrite > viewHeight - 30) drawArrowDown (canvas, paint, getHeight(), w);
    
    // The last argument is 0 when the toggle row is selected and 1 otherwise.
    if (posizioneCursore == 3)
    	drawBarrePrincipali (canvas, paint, w, getHeight(), numElementi, posizioneCursore, 0);
    else
    {
    	drawBarrePrincipali (canvas, paint, w, getHeight(), numElementi, posizioneCursore, 1);
    }
    
    // The menu is drawn after the form, so it appears on top of it.
    if (open)
    {
    	// Animazione Menu
    	gestisciAnimazioneMenu (paint);
    	// Disegnamo il Menu
    	drawMenu (canvas, paint);
    }
    
    if (alertOnOff)
    {
    	// The alert text depends on the term: over 10 in years or over 120 in months gives the
    	// term message, while 15 years gives it and 100 months falls through to the generic
    	// message.
    	if (loanTerm_3 > 10 && mesiAnni2 == 1)
    		ALCPRO.alertWidget("Data not allowed", "Loan term should be smaller than 10 years.");
    	else if (loanTerm_3 > 120 && mesiAnni2 == 0)
    		ALCPRO.alertWidget("Data not allowed", "Loan term should be smaller than 10 years.");
    	else
    		ALCPRO.alertWidget("Data not allowed", "Auto Loan Calculator PRO isn't able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
    }

	}

}
