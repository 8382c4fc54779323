/*
 * A data-entry screen for the first loan of a comparison: five rows (amount, term, months/years
 * unit, interest rate, optional down payment) and a "Next step" button, drawn as a scrollable
 * column over the inherited Home drawing helpers. onDraw lays the rows out from scrollOffset and
 * records each row's top in static fields, and onTouchEvent and onKeyDown hit-test against those
 * recorded positions, so input always uses the layout of the last drawn frame. Both input paths
 * move the shared posizioneCursore selection and trigger the same row actions: value prompts
 * through ALCPRO.instance.alertInput, an in-place unit toggle, or a jump to the next step. The
 * inherited flag eUnClickOunPointerDragged marks the last input as a tap or key rather than a
 * drag, and onDraw reads it to decide whether to auto-scroll the selected row into view.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class FindComparison_1 extends ALCPRO.Home {
	
	/** This view displays a comparison between two loans, it's the first one
	  * related to the insertion of data.
	  */
	private static int touchX;
	/**
	 * Together with touchX, holds the press point returned by pointerPressedGenerico on
	 * ACTION_DOWN. Later move and release events count as a tap only while they stay within 15 px
	 * of it on both axes.
	 */
	private static int touchY;
	
	/**
	 * Top y of each row's box, written only by onDraw after scrolling. Before the first draw they
	 * are all 0, so touches cannot match a row by position until a frame has been drawn.
	 */
	private static int posPrimoCampoTesto;
	private static int posSecondoCampoTesto;
	private static int posTerzoCampoTesto;
	private static int posQuartoCampoTesto;
	private static int posQuintoCampoTesto;
	private static int posSestoCampoTesto;

	/**
	 * Vertical shift applied to the whole column, reset to 10 on first display or a width change.
	 * Drags and keys change it, and a negative value means content has been pushed up and an up
	 * arrow is shown.
	 */
	private static int scrollOffset;
	
	/**
	 * Row count passed to drawBarrePrincipali and used as the cap for DPAD_DOWN.
	 */
	int numElementi = 6;
	
	/**
	 * Takes key focus at creation so that onKeyDown receives the hardware keys. onDraw also
	 * requests focus on every frame.
	 */
	FindComparison_1(Context context) {
		super(context);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	/**
	 * Handles touches in three phases: press selects a row, move either scrolls or follows the
	 * finger, and release acts only if the whole gesture stayed a tap on the selected row. Every
	 * event redraws the screen and is reported as consumed.
	 */
	public boolean onTouchEvent (MotionEvent e) {
		int act = e.getAction();
		int xr;
		int yr;
		
		xr = Math.round(e.getX());
		yr = Math.round(e.getY());
		
		switch (act) {
		case MotionEvent.ACTION_DOWN:
			// The press point is taken from pointerPressedGenerico rather than from the raw
			// coordinates. The 15 px test below compares the raw point with it.
			int[] pos = pointerPressedGenerico(xr, yr);
			touchX = pos[0];
			touchY = pos[1];
			
			if (!open && !alertOnOff) {
				if (xr > touchX - 15 && xr < touchX + 15 && yr > touchY - 15 && yr < touchY + 15)
					eUnClickOunPointerDragged = true;
				else
					eUnClickOunPointerDragged = false;
				
				// Hit areas on press are padded by distanzaTraTextBox above and below each field,
				// wider than on move and release, and the bottom bar strip (viewHeight-hBarra and
				// below) never selects a field. Later matches overwrite earlier ones, so where
				// padded areas overlap the lower field wins.
				if (yr > posPrimoCampoTesto - distanzaTraTextBox && yr < posPrimoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 1;
				if (yr > posSecondoCampoTesto - distanzaTraTextBox && yr < posSecondoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 2;
				if (yr > posTerzoCampoTesto - distanzaTraTextBox && yr < posTerzoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 3;
				if (yr > posQuartoCampoTesto - distanzaTraTextBox && yr < posQuartoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 4;
				if (yr > posQuintoCampoTesto - distanzaTraTextBox && yr < posQuintoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 5;
				if (yr > posSestoCampoTesto - distanzaTraTextBox && yr < posSestoCampoTesto + distanzaTraTextBox + hBarra && yr < viewHeight-hBarra && eUnClickOunPointerDragged) posizioneCursore = 6;
			}
		break;
		case MotionEvent.ACTION_MOVE:
			// Starts false on every move and becomes true only while the finger is within 15 px of
			// the press point. Any larger movement turns the gesture into a drag, scrolls the
			// column, and blocks the release action.
			eUnClickOunPointerDragged = false;
			
			if (xr > touchX - 15 && xr < touchX + 15 && yr > touchY - 15 && yr < touchY + 15)
				eUnClickOunPointerDragged = true;
			
			if (!alertOnOff && !eUnClickOunPointerDragged) {
				scrollOffset = pointerDraggedGenerico(xr, yr, scrollOffset);
			}
			
			if (!open && !alertOnOff) {
				// Unlike press, these strips are unpadded and the else-if chain keeps the first
				// match. A strip runs from a row's top to top+hBarra.
				if (yr > posPrimoCampoTesto && yr < posPrimoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 1;
				else if (yr > posSecondoCampoTesto && yr < posSecondoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 2;
				else if (yr > posTerzoCampoTesto && yr < posTerzoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 3;
				else if (yr > posQuartoCampoTesto && yr < posQuartoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 4;
				else if (yr > posQuintoCampoTesto && yr < posQuintoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 5;
				else if (yr > posSestoCampoTesto && yr < posSestoCampoTesto + hBarra && yr < viewHeight-hBarra) posizioneCursore = 6;
			}
		break;
		case MotionEvent.ACTION_UP:
			// eUnTapSuOk is cleared first so that a stale OK tap cannot carry over when the menu
			// is open or an alert is showing.
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;
			
			if (xr > touchX - 15 && xr < touchX + 15 && yr > touchY - 15 && yr < touchY + 15)
				eUnClickOunPointerDragged = true;
			
			// While an alert is up, a tap anywhere only dismisses it. No row action and no generic
			// release handling run on that event.
			if (alertOnOff) {
				if (eUnClickOunPointerDragged) alertOnOff = false;
			} else {
				if (!open) {
					eUnTapSuOk = hoTappatoSuOk(xr, yr);
			
					// A row fires when the release lands in its strip, or when hoTappatoSuOk
					// reports an OK tap. In both cases the row must already be selected and the
					// gesture must have been a tap, so tapping OK acts on whichever row the cursor
					// is on.
					if ((((yr > posPrimoCampoTesto && yr < posPrimoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 1 && eUnClickOunPointerDragged) {
						ALCPRO.instance.alertInput("Loan Amount:", "enter your value", 6);
					} else if ((((yr > posSecondoCampoTesto && yr < posSecondoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged) {
						ALCPRO.instance.alertInput("Loan Term:", "enter your value", 7);
					} else if ((((yr > posTerzoCampoTesto && yr < posTerzoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 3 && eUnClickOunPointerDragged) {
						// Toggles the term unit between 0 and 1 and persists it at once, with no
						// prompt. onDraw shows 0 as "Months" and any other value as "Years".
						if (mesiAnni == 1) mesiAnni = 0;
						else mesiAnni = 1;
						ALCPRO.storeRMS_CompoundAnni();
						invalidate();
					} else if ((((yr > posQuartoCampoTesto && yr < posQuartoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 4 && eUnClickOunPointerDragged) {
						ALCPRO.instance.alertInput("Interest Rate:", "enter your value", 9);
					} else if ((((yr > posQuintoCampoTesto && yr < posQuintoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 5 && eUnClickOunPointerDragged) {
						ALCPRO.instance.alertInput("Down Payment:", "enter your value", 10);
					} else if ((((yr > posSestoCampoTesto && yr < posSestoCampoTesto + hBarra) & (yr < viewHeight-hBarra)) || eUnTapSuOk) && posizioneCursore == 6 && eUnClickOunPointerDragged) {
						// The comparison only proceeds when active or firstTimeFMC is set.
						// Otherwise preprocessorWorkaround chooses between opening Activation with
						// passo set to 5 and calling ALCPRO.doCheck.
						if (!active && !firstTimeFMC) {
							if (ALCPRO.preprocessorWorkaround == 0) { Activation.passo = 5; ALCPRO.instance.setContentView(new Activation(ALCPRO.instance)); } else ALCPRO.doCheck();
						} else ALCPRO.mortgageComparison1(loanAmount_2, loanTerm_2, interestRate_2, downPayment_2, mesiAnni);	
					}
				}
				
				// Runs on every release without an alert, even when the menu is open, so the
				// generic menu handling still sees the tap.
				pointerReleasedGenerico(xr, yr, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			}
		break;
		}
		
		invalidate();
		
		return true;
	}
	
	/**
	 * Mirrors the touch actions for hardware keys. The flag is forced true first so that onDraw
	 * treats key navigation like a tap and auto-scrolls the selection into view.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		eUnClickOunPointerDragged = true;
		
		if (!alertOnOff) {
			if (open) gestioneTastiMenuAperto(keyCode);
			else {
				// Back resets the menu state and firstTimeDisplay before returning to Home.
				// DPAD_DOWN can raise the cursor to numElementi+1, which selects no row, and while
				// the cursor is past the last row each further press scrolls up 30 px as long as
				// content extends below viewHeight-30. DPAD_UP scrolls back 30 px on every press
				// while scrollOffset is negative, and left or right toggles the unit only on row
				// 3.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					posizioneMenu = 1 ;
					open = false;
					firstTimeDisplay = true;
					ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
				} else if (keyCode == KeyEvent.KEYCODE_MENU) { open = true; }
				else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { if (posizioneCursore <= numElementi) posizioneCursore++; if (ywrite > viewHeight-30 && posizioneCursore > numElementi) scrollOffset = scrollOffset - 30; }
				else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { if (posizioneCursore > 1) posizioneCursore--; if (scrollOffset < 0) scrollOffset = scrollOffset + 30; }
				else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 3) { if (mesiAnni == 1) mesiAnni = 0; else mesiAnni = 1; ALCPRO.storeRMS_CompoundAnni(); }
				else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 3) { if (mesiAnni == 1) mesiAnni = 0; else mesiAnni = 1; ALCPRO.storeRMS_CompoundAnni(); }
				else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 1) {
					// Centre key runs the same actions as a tap on the selected row: a value
					// prompt for rows 1, 2, 4 and 5, and the next-step logic for row 6. Row 3 is
					// handled by left and right instead.
					ALCPRO.instance.alertInput("Loan Amount:", "enter your value", 6);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 2) {
					ALCPRO.instance.alertInput("Loan Term:", "enter your value", 7);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 4) {
					ALCPRO.instance.alertInput("Interest Rate:", "enter your value", 9);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 5) {
					ALCPRO.instance.alertInput("Down Payment:", "enter your value", 10);
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 6) {
					if (!active && !firstTimeFMC) {
						if (ALCPRO.preprocessorWorkaround == 0) { Activation.passo = 5; ALCPRO.instance.setContentView(new Activation(ALCPRO.instance)); } else ALCPRO.doCheck();
					} else ALCPRO.mortgageComparison1(loanAmount_2, loanTerm_2, interestRate_2, downPayment_2, mesiAnni);	
				}
			}
		}
		
		invalidate();

		// Always returns false, which reports every key to the framework as unhandled, including
		// those acted on above.
		return(false);
	}
	
    /**
     * Draws the column from top to bottom, threading the running y through ywrite, which write
     * returns after each text block. It then applies auto-scroll, draws arrows, bars, the menu and
     * any alert on top.
     */
    protected void onDraw(Canvas canvas) {
    	Paint paint = new Paint();
    	TextPaint textPaint = new TextPaint();
    	
    	int etichettaCampoTesto;
    	requestFocus();
        
        paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		
		// Fills the whole canvas white, erasing the previous frame before anything else is drawn.
		canvas.drawPaint(paint);
        
        paint.setTextSize(fontSize);
        
        // A width change, such as a rotation, or a fresh entry resets the scroll. w records the
        // width so the reset happens once per change.
        if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			scrollOffset = 10;
			
			w = getWidth();
		}
		
        scenario = 3;
        
        // Content starts below a top bar of height hBarra. Adding scrollOffset moves every
        // element, and therefore every recorded row position, together.
        ywrite = scrollOffset+hBarra+10;
        
		canvas.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2, ywrite, paint);

		ywrite = ywrite + hLogo;
        
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        ywrite = write(canvas, textPaint, "LOAN COMPARISON 1", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        // Offset that vertically centres text inside a row box. For example, hBarra 40 and
        // fontSize 16 give 20 - 8 = 12 px below the box top.
        int centraCampoTesto = hBarra/2-fontSize/2;
    	
        ywrite += 10;
        ywrite = write(canvas, textPaint, "Loan Amount #1:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	ywrite += 4;
    	
    	// Recorded after the label so that hit tests match the box, not the label above it.
    	posPrimoCampoTesto = ywrite;
    	
    	// Box style 1 marks the selected row and style 2 the others. The value text is the same in
    	// both branches.
    	if (posizioneCursore == 1) {
    		etichettaCampoTesto = 1;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, actualCurrency+ALCPRO.ds(loanAmount_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	} else {
    		etichettaCampoTesto = 2;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, actualCurrency+ALCPRO.ds(loanAmount_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	}
		
		ywrite += 10;
    	ywrite = write(canvas, textPaint, "Loan Term #1:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	ywrite += 4;
    	
    	posSecondoCampoTesto = ywrite;
    	
    	if (posizioneCursore == 2) {
    		etichettaCampoTesto = 1;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, ALCPRO.ds(loanTerm_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	} else {
    		etichettaCampoTesto = 2;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, ALCPRO.ds(loanTerm_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	}
		
		ywrite += 10;
    	ywrite = write(canvas, textPaint, "Use months or years #1:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	ywrite += 4;
    	
    	posTerzoCampoTesto = ywrite;
    	
    	if (posizioneCursore == 3) {
    		// The unit row uses its own styles, 3 when selected and 4 otherwise, and centres its
    		// text across the full width.
    		etichettaCampoTesto = 3;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		if (mesiAnni == 0) write(canvas, textPaint, "Months", 0, ywrite+centraCampoTesto, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
    		else write(canvas, textPaint, "Years", 0, ywrite+centraCampoTesto, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
    	} else {
    		etichettaCampoTesto = 4;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		if (mesiAnni == 0) write(canvas, textPaint, "Months", 0, ywrite+centraCampoTesto, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
    		else write(canvas, textPaint, "Years", 0, ywrite+centraCampoTesto, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
    	}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Interest Rate #1:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		
		posQuartoCampoTesto = ywrite;
		
		if (posizioneCursore == 4) {
    		etichettaCampoTesto = 1;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, ALCPRO.ds(interestRate_2)+"%", ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	} else {
    		etichettaCampoTesto = 2;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, ALCPRO.ds(interestRate_2)+"%", ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	}
		
		ywrite += 10;
		ywrite = write(canvas, textPaint, "Down Payment #1: (optional)", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		
		posQuintoCampoTesto = ywrite;
		
    	if (posizioneCursore == 5) {
    		etichettaCampoTesto = 1;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, actualCurrency+ALCPRO.ds(downPayment_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	} else {
    		etichettaCampoTesto = 2;
    		drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, etichettaCampoTesto);
    		write(canvas, textPaint, actualCurrency+ALCPRO.ds(downPayment_2), ALCPRO.prop20, ywrite+centraCampoTesto, w - ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
    	}

		ywrite += 10;
		
    	ywrite += 20;
		
    	// The button gets no label, only a larger 30 px gap. Its recorded top makes it row 6 for
    	// hit tests.
    	posSestoCampoTesto = ywrite;
    	
    	if (posizioneCursore == 6) drawCalculateButton(canvas, paint, textPaint, ywrite, true, "Next step"); else drawCalculateButton(canvas, paint, textPaint, ywrite, false, "Next step");
		
    	ywrite += 20;
    	
    	ywrite = write(canvas, textPaint, "Press the next step button and enter the data for the second loan.", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
    	ywrite += fontH;
    	
    	// After a tap or key, if the selected row's top lies below getHeight()-(hBarra*2+20), the
    	// column moves up 30 px per redraw until it clears that line. For example, height 800 and
    	// hBarra 40 give 700, so a row at 760 stops after two steps at 700. Row 1 is never
    	// auto-scrolled.
    	if (eUnClickOunPointerDragged && posizioneCursore == 2 && posSecondoCampoTesto > getHeight()-(hBarra*2+20)) { scrollOffset = scrollOffset - 30; startAnimation(); //move up
		} else if (eUnClickOunPointerDragged && posizioneCursore == 3 && posTerzoCampoTesto > getHeight()-(hBarra*2+20)) { scrollOffset = scrollOffset - 30; startAnimation(); //move up
		} else if (eUnClickOunPointerDragged && posizioneCursore == 4 && posQuartoCampoTesto > getHeight()-(hBarra*2+20)) { scrollOffset = scrollOffset - 30; startAnimation(); //move up
		} else if (eUnClickOunPointerDragged && posizioneCursore == 5 && posQuintoCampoTesto > getHeight()-(hBarra*2+20)) { scrollOffset = scrollOffset - 30; startAnimation(); //move up
		} else if (eUnClickOunPointerDragged && posizioneCursore == 6 && posSestoCampoTesto > getHeight()-(hBarra*2+20)) { scrollOffset = scrollOffset - 30; startAnimation(); //move up
		} else if (eUnClickOunPointerDragged) {
			// Reached when the selected row is already visible. The animation is stopped unless
			// the menu is open.
			if (!open) stopAnimation();
		}
		
		// The up arrow appears only once content has been pushed above its start. The down arrow
		// uses the final ywrite, which is the bottom of the last text block.
		if (scrollOffset < 0) drawArrowUp(canvas, paint, 0, w);
		if (ywrite > viewHeight-30) drawArrowDown(canvas, paint, getHeight(), w);
		
		// The last argument is 0 only while the unit row is selected and 1 otherwise.
		if (posizioneCursore == 3) drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 0); else drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 1);
		
		if (open) {
			// The menu is drawn last among the page layers, so it covers the rows beneath it.
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}
		
		if (alertOnOff) {
			// The limit matches both units, 10 years or 120 months. For example, loanTerm_2 = 150
			// with mesiAnni 0 gives the term message, and any other invalid input gives the
			// generic one.
			if ((loanTerm_2 > 10 && mesiAnni == 1) || (loanTerm_2 > 120 && mesiAnni == 0)) ALCPRO.alertWidget("Data not allowed", "Loan term should be smaller than 10 years.");
			else ALCPRO.alertWidget("Data not allowed", "Auto Loan Calculator PRO isn't able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
		}
	}
}
