/*
 * Draws a scrollable lease-versus-buy form and turns touches and keys into edits of its values.
 * The form has seven input rows (price, term, a months/years toggle, down payment, interest rate,
 * acquisition fee and residual percent) and a Calculate button. onDraw lays the rows out from
 * scrollOffset downward and records each row's top y in the static pos* fields. onTouchEvent
 * hit-tests against those recorded positions, so it always works from the most recent frame. Touch
 * and keys both move posizioneCursore. Rows 1, 2 and 4–7 open alertInput, row 3 flips mesiAnni,
 * and row 8 runs the calculation or routes to activation.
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

/**
 * A full-screen view that reuses the drawing helpers, menu and flags of ALCPRO.Home and keeps only
 * its own row positions and two lease inputs.
 */
public class FindLease_VS_Buy extends ALCPRO.Home {

	/**
	 * Makes the view focusable, including in touch mode, and takes focus so that onKeyDown
	 * receives DPAD, BACK and MENU keys.
	 */
	FindLease_VS_Buy(Context context) { 
		super(context);
		this.setFocusable(true); 
		this.setFocusableInTouchMode(true); 
		requestFocus() ; 
	}

	/**
	 * Top y of each row as drawn in the last frame, counting the Calculate button as the eighth.
	 * Each value is zero until onDraw first runs. Because the fields are static, they are shared
	 * by every instance.
	 */
	private static int posPrimoCampoTesto, posSecondoCampoTesto, posTerzoCampoTesto, posQuartoCampoTesto, posQuintoCampoTesto, posSestoCampoTesto, posSettimoCampoTesto, posOttavoCampoTesto;  

	/**
	 * touchX/touchY hold the down point as returned by pointerPressedGenerico. scrollOffset shifts
	 * all content vertically, and a negative value means the content has scrolled up past the top.
	 */
	private static int touchX, touchY, scrollOffset;

	/**
	 * Number of selectable rows including the button. It bounds the DPAD cursor and is passed to
	 * drawBarrePrincipali.
	 */
	int numElementi=8;

	/**
	 * Lease-only inputs passed to calculateLeaseVsBuy together with the shared loan fields.
	 * residualValue_7 is shown with a "%" suffix.
	 */
	public static double acquisitionFee_7, residualValue_7;

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Handles DOWN, MOVE and UP separately, and a tap counts only if the finger ends within 15
		// px of the down point.
		int action = event.getAction();
		int x =  Math.round(event.getX());
		int y = Math.round(event.getY());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// salvo le coordinate
			int tX[] = ALCPRO.Home.pointerPressedGenerico(x,y);

			// Later tolerance checks compare raw x/y against these returned coordinates, not
			// against the raw down point.
			touchX=tX[0];
			touchY=tX[1];

			if (!open && !alertOnOff){
				// controllo se il tocco e' rimasto vicino al punto iniziale
				eUnClickOunPointerDragged = false;
				// Strict 15 px window on each axis. With a down at (100,200), an up at (114,214)
				// counts as a tap, while (115,200) does not.
				if(x>(touchX-15) && x<(touchX+15) && ((y>(touchY-15) && y<(touchY+15))))
					eUnClickOunPointerDragged = true;

				// On DOWN each band is widened by distanzaTraTextBox above and below the field,
				// and the bottom hBarra strip is excluded. These are independent ifs, so where
				// widened bands overlap, the later row wins.
				if (y >  posPrimoCampoTesto-distanzaTraTextBox&& y < posPrimoCampoTesto+distanzaTraTextBox+hBarra &&  y< viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 1;
				if (y >  posSecondoCampoTesto-distanzaTraTextBox&& y <posSecondoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 2;
				if (y >  posTerzoCampoTesto-distanzaTraTextBox && y < posTerzoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 3;
				if (y >  posQuartoCampoTesto-distanzaTraTextBox && y < posQuartoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 4;
				if (y >  posQuintoCampoTesto-distanzaTraTextBox&& y < posQuintoCampoTesto+distanzaTraTextBox+hBarra&& y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 5;
				if (y >  posSestoCampoTesto-distanzaTraTextBox && y < posSestoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 6;
				if (y >  posSettimoCampoTesto-distanzaTraTextBox && y < posSettimoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 7;
				if (y >  posOttavoCampoTesto-distanzaTraTextBox && y < posOttavoCampoTesto+distanzaTraTextBox+hBarra && y < viewHeight-hBarra && eUnClickOunPointerDragged)
					posizioneCursore = 8;

			}
			break;

		case MotionEvent.ACTION_MOVE:
			// calcolo slide
			// pointer dragged

			// controllo se il tocco e' rimasto vicino al punto iniziale
			eUnClickOunPointerDragged = false;
			// Once the finger leaves the 15 px window, MOVE scrolls the content instead of
			// selecting. pointerDraggedGenerico returns the new offset.
			if(x>(touchX-15) && x<(touchX+15) && ((y>(touchY-15) && y<(touchY+15))))
				eUnClickOunPointerDragged = true;

			if(!alertOnOff && !eUnClickOunPointerDragged)
				scrollOffset = ALCPRO.Home.pointerDraggedGenerico(x, y,  scrollOffset);

			if (!open && !alertOnOff){
				// During MOVE only the exact field band counts and the first matching row wins, so
				// the highlight follows the finger.
				if (y >  posPrimoCampoTesto&& y < posPrimoCampoTesto+hBarra &&  y< viewHeight-hBarra)
					posizioneCursore = 1;
				else if (y >  posSecondoCampoTesto&& y <posSecondoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 2;
				else if (y >  posTerzoCampoTesto && y < posTerzoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 3;
				else if (y >  posQuartoCampoTesto && y < posQuartoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 4;
				else if (y >  posQuintoCampoTesto && y < posQuintoCampoTesto+hBarra&& y < viewHeight-hBarra)
					posizioneCursore = 5;
				else if (y >  posSestoCampoTesto && y < posSestoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 6;
				else if (y >  posSettimoCampoTesto && y < posSettimoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 7;
				else if (y >  posOttavoCampoTesto && y < posOttavoCampoTesto+hBarra && y < viewHeight-hBarra)
					posizioneCursore = 8;
			}
			break;
		// UP is where actions fire. DOWN and MOVE only change the highlight or scroll.
		case MotionEvent.ACTION_UP:
			// se ho cliccato

			eUnTapSuOk = false;

			// controllo se il tocco e' rimasto vicino al punto iniziale
			eUnClickOunPointerDragged = false;
			if(x>(touchX-15) && x<(touchX+15) && ((y>(touchY-15) && y<(touchY+15))))
				eUnClickOunPointerDragged = true;

			// While an alert is shown, a tap (not a drag) only clears alertOnOff to dismiss it.
			if (!alertOnOff){
				if (!open){
					// A tap on the OK area activates the highlighted row whatever the y, through
					// the "|| eUnTapSuOk" in each condition below.
					eUnTapSuOk = hoTappatoSuOk(x,y);

					// Each branch also needs the cursor on that row and a tap rather than a drag.
					// The trailing number tells alertInput which field to fill: 27 to 32 cover
					// rows 1, 2 and 4–7.
					if ((y >  posPrimoCampoTesto && y < posPrimoCampoTesto+hBarra &&  y< viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 1) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Price of car:","enter your value",27);
					else if ((y >  posSecondoCampoTesto&& y <posSecondoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 2) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Term of lease or and loan:","enter your value",28);
					else if ((y >  posTerzoCampoTesto && y < posTerzoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 3) && eUnClickOunPointerDragged){
						// Flips between 0 (shown as "Months") and 1 ("Years"), then persists the
						// choice before redrawing.
						if (mesiAnni == 1)
							mesiAnni = 0;
						else mesiAnni = 1;
						ALCPRO.storeRMS_CompoundAnni();
						invalidate();
					}
					else if ((y >  posQuartoCampoTesto && y < posQuartoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 4) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Down Payment:","enter your value",29);
					else if ((y >  posQuintoCampoTesto&& y < posQuintoCampoTesto+hBarra&& y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 5) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Interest Rate:","enter your value",30);
					else if ((y >  posSestoCampoTesto && y < posSestoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 6) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Aquisition Fee:","enter your value",31);
					else if ((y >  posSettimoCampoTesto && y < posSettimoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 7) && eUnClickOunPointerDragged)
						ALCPRO.instance.alertInput("Residual Value (%):","enter your value",32);
					else if ((y >  posOttavoCampoTesto&& y < posOttavoCampoTesto+hBarra && y < viewHeight-hBarra || eUnTapSuOk) && (posizioneCursore == 8)&& eUnClickOunPointerDragged){
						// Without active or firstTimeLVB, Calculate goes to the activation view at
						// step 5, or runs doCheck, depending on preprocessorWorkaround. Otherwise
						// it computes with the current inputs.
						if (!active && !firstTimeLVB){
							if (ALCPRO.preprocessorWorkaround == 0){
								Activation.passo = 5;
								ALCPRO.instance.setContentView(new Activation(ALCPRO.instance)); 
							}
							else {
								ALCPRO.doCheck();
							}
						}
						else ALCPRO.calculateLeaseVsBuy(loanAmount_1, loanTerm_1, downPayment_1, interestRate_1, acquisitionFee_7, residualValue_7);
					}
				}
				// Called on every UP without an alert, including while the menu is open, with the
				// down point and the menu geometry.
				ALCPRO.Home.pointerReleasedGenerico(x,y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
			}
			else { if (eUnClickOunPointerDragged) alertOnOff = false; }
			break;
		}
		// Redraws after any event and consumes it, so MOVE and UP keep arriving for the gesture.
		invalidate();
		return true;
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) { 

		// Sets the flag so the next onDraw runs the auto-scroll that keeps the selected row
		// visible.
		eUnClickOunPointerDragged = true;
		if (!alertOnOff){
			// While the menu is open, every key goes to the menu handler and none reach the form.
			if (open){
				ALCPRO.Home.gestioneTastiMenuAperto(keyCode);
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Resets the menu position and sets firstTimeDisplay so the next view resets its
				// scroll, then replaces the content with a new Home view.
				posizioneMenu = 1; open = false;
				firstTimeDisplay = true;
				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance)); 
			}
			else if (keyCode == KeyEvent.KEYCODE_MENU){
				open = true;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// The check runs before the increment, so the cursor can reach numElementi+1 (9),
				// one past the button; at that point the view scrolls down 30 px per press while
				// content still reaches past viewHeight-30.
				if(posizioneCursore <= numElementi) posizioneCursore++;
				if(ywrite> viewHeight-30 &&posizioneCursore > numElementi )	
					scrollOffset-=30;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				// Cursor stops at 1. Scrolling steps back 30 px while the offset is negative, so
				// an offset of -20 becomes 10.
				if(posizioneCursore > 1) posizioneCursore--;
				if (scrollOffset < 0) scrollOffset+=30;
			}
			else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (posizioneCursore == 3)){
				// Left and right only toggle the unit on row 3 and persist it. The invalidate at
				// the end redraws it.
				if (mesiAnni == 1){
					mesiAnni = 0;
				}
				else { mesiAnni = 1; }
				ALCPRO.storeRMS_CompoundAnni();
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 1){
				// Same field code 27 as the touch path for row 1.
				ALCPRO.instance.alertInput("Cost of car:","enter your value",27);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 2){
				ALCPRO.instance.alertInput("Term of lease or and loan:","enter your value",28);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 4){
				ALCPRO.instance.alertInput("Down Payment:","enter your value",29);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 5){
				ALCPRO.instance.alertInput("Interest Rate:","enter your value",30);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 6){
				ALCPRO.instance.alertInput("Aquisition Fee:","enter your value",31);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 7){
				ALCPRO.instance.alertInput("Residual Value (%):","enter your value",32);
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 8){
				// Same activation gate as the touch path for the Calculate button.
				if (!active && !firstTimeLVB){
					if (ALCPRO.preprocessorWorkaround == 0){
						Activation.passo = 5;
						ALCPRO.instance.setContentView(new Activation(ALCPRO.instance)); 
					}
					else {
						ALCPRO.doCheck();
					}
				}
				else ALCPRO.calculateLeaseVsBuy(loanAmount_1, loanTerm_1, downPayment_1, interestRate_1, acquisitionFee_7, residualValue_7);
			}
		}
		invalidate();
		// Reports the key as unhandled, so the framework may still dispatch it further.
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Taking focus again on every frame keeps DPAD input on this view.
		requestFocus();

		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint();
		paint.setColor(Color.WHITE);

		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		// Fills the whole canvas white before anything is drawn.
		canvas.drawPaint(paint);
		paint.setTextSize(fontSize);

		// Resets the scroll to 10 on first display or when the width changes, so a new layout
		// starts at the top.
		if (w != getWidth() || firstTimeDisplay){
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = getWidth();
		}

		// Records 7 in the shared scenario field for this screen.
		scenario = 7;

		// Layout cursor starts below the top bar. With scrollOffset 10 and hBarra 40, the logo
		// goes at y=60.
		ywrite = scrollOffset +hBarra+ 10;

		canvas.drawBitmap(ALCPRO.logo, w /2 - ALCPRO.logo.getWidth() / 2 , ywrite, paint);
		ywrite = ywrite+hLogo;

		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		// write returns the y below the text it drew, and the layout below chains on that.
		ywrite = write(canvas, textPaint, "LEASE VS BUY", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		// Offset that vertically centers the value text in a field. With hBarra 40 and fontSize
		// 16, it is 12.
		int spostamentoY = hBarra/2-fontSize/2;
		ywrite += 10;

		ywrite = write(canvas, textPaint, "Price of Car:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		// Stored before the field is drawn. The touch code treats [pos, pos+hBarra] as this row.
		posPrimoCampoTesto=ywrite;
		if (posizioneCursore == 1){  
			// The last argument selects the field style: 1 when selected, 2 otherwise. Row 3 uses
			// 3 and 4 instead.
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(loanAmount_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(loanAmount_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		ywrite = write(canvas, textPaint, "Term of lease and loan:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posSecondoCampoTesto=ywrite;
		if (posizioneCursore == 2){  
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(canvas, textPaint, ALCPRO.ds(loanTerm_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, ALCPRO.ds(loanTerm_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		ywrite = write(canvas, textPaint, "Use months or years:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;

		posTerzoCampoTesto=ywrite;
		if (posizioneCursore == 3){  
			// The unit row draws "Months" or "Years" centered across the full width, not
			// left-aligned like the value rows.
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 3);
			if (mesiAnni == 0) {
				write(canvas, textPaint, "Months", 0, ywrite+spostamentoY, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
			else {
				write(canvas, textPaint, "Years", 0, ywrite+spostamentoY, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 4);

			if (mesiAnni == 0) {
				write(canvas, textPaint, "Months", 0, ywrite+spostamentoY, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
			else {
				write(canvas, textPaint, "Years", 0, ywrite+spostamentoY, w, Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}


		}

		ywrite += 10;

		// Extra gap before the "Buying a Car" section title.
		ywrite += 10;

		// linea e buying

		ALCPRO.Home.drawLineaTitolo(canvas, paint, textPaint, "Buying a Car");

		// fine linea e buying


		ywrite = write(canvas, textPaint, "Down Payment: (optional)", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posQuartoCampoTesto=ywrite;
		if (posizioneCursore == 4){  
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(downPayment_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(downPayment_1), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		ywrite = write(canvas, textPaint, "Interest Rate:", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posQuintoCampoTesto=ywrite;
		if (posizioneCursore == 5){  
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			// The rate is shown as a bare number with a "%" suffix, with no currency prefix.
			write(canvas, textPaint, ALCPRO.ds(interestRate_1)+"%", ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, ALCPRO.ds(interestRate_1)+"%", ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		// Extra gap before the "Leasing a Car" section title.
		ywrite += 10;

		// linea e leasing

		ALCPRO.Home.drawLineaTitolo(canvas, paint, textPaint, "Leasing a Car");

		// fine linea e leasing


		ywrite = write(canvas, textPaint, "Acquisition Fee: (optional)", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posSestoCampoTesto=ywrite;
		if (posizioneCursore == 6){  
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(acquisitionFee_7), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, actualCurrency+ALCPRO.ds(acquisitionFee_7), ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		ywrite = write(canvas, textPaint, "Residual Value: (optional)", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posSettimoCampoTesto=ywrite;
		if (posizioneCursore == 7){  
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(canvas, textPaint, ALCPRO.ds(residualValue_7)+"%", ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(canvas, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(canvas, textPaint, ALCPRO.ds(residualValue_7)+"%", ALCPRO.prop20, ywrite+spostamentoY, w-ALCPRO.prop20, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10;

		ywrite+=20;

		// Eighth touch/cursor target. The boolean tells drawCalculateButton to draw it
		// highlighted.
		posOttavoCampoTesto=ywrite;
		if (posizioneCursore == 8){
			drawCalculateButton(canvas, paint, textPaint, ywrite, true, "Calculate");
		}
		else {
			drawCalculateButton(canvas, paint, textPaint, ywrite, false, "Calculate");
		}

		ywrite+=20;

		ywrite = write(canvas, textPaint, "You can use this calculator to help you compare the cost of buying"
				+ " a new car versus leasing a car. Using the input you enter, the calculator determines the "
				+ "monthly and total cost of ownership (TCO) for buying versus leasing a car.", 0, ywrite, w,
				Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);

		// After the trailing fontH, ywrite marks the bottom of all content, which the down-arrow
		// test below uses.
		ywrite+=fontH;

		// Runs after a key press or a tap. If the selected row's top lies below
		// height-(2·hBarra+20), the content scrolls 30 px and the animation keeps redrawing. With
		// height 800 and hBarra 40 the threshold is 700, so a row at 760 needs two frames (730,
		// then 700). Row 1 is never auto-scrolled.
		if (eUnClickOunPointerDragged) {
			if ((posizioneCursore == 2) && (posSecondoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 3) && (posTerzoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 4) && (posQuartoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 5) && (posQuintoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 6) && (posSestoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 7) && (posSettimoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if ((posizioneCursore == 8) && (posOttavoCampoTesto > (getHeight() - (hBarra*2+20)))){
				scrollOffset -= 30;
				startAnimation();
			}
			else if (!open) stopAnimation();
		}

		// A negative offset means content is hidden above, so an up arrow is drawn.
		if (scrollOffset  < 0)
			drawArrowUp(canvas, paint, 0, w);

		// Content that extends past viewHeight-30 gets a down arrow.
		if(ywrite > viewHeight-30)
			drawArrowDown(canvas, paint, getHeight(), w);

		// Passes 0 when the unit toggle row is selected and 1 for every other row.
		if (posizioneCursore == 3)
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 0);
		else  
			drawBarrePrincipali(canvas, paint, w, getHeight(), numElementi, posizioneCursore, 1);

		// Drawn after the form so the menu appears over it.
		if (open){
			gestisciAnimazioneMenu(paint);
			drawMenu(canvas, paint);
		}

		// A term over 10 in years or over 120 in months gets its own message. For example, 12
		// years triggers it, while 100 months falls through to the generic message.
		if (ALCPRO.Home.alertOnOff){ 
			if ((FindMonthlyPayments.loanTerm_1 > 10.0 && ALCPRO.Home.mesiAnni == 1) || (FindMonthlyPayments.loanTerm_1 > 120.0 && ALCPRO.Home.mesiAnni == 0))
				ALCPRO.alertWidget("Data not allowed", "Term of lease and loan should be smaller than 10 years.");	
			else
				ALCPRO.alertWidget("Data not allowed", "Auto Loan Calculator PRO isn't able to proceed due to incorrect input parameters, please correct them and retry.");
		}
	}

}
