/*
 * Draws a scrollable form for a monthly loan payment and handles touch and key input for it. There
 * are six rows, in order: loan amount, loan term, a months/years toggle, interest rate, down
 * payment and a Calculate button. onDraw lays the rows out from the scroll offset and stores each
 * row's top y in the static position fields. onTouchEvent and the auto-scroll step read those
 * positions, so hit tests always use the layout from the last draw. Press sets the cursor row,
 * move scrolls or moves the cursor, and release or D-pad center opens that row's input alert,
 * flips the toggle or runs the calculation.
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

public class FindMonthlyPayments extends ALCPRO.Home{
	
	FindMonthlyPayments(Context context){
		super(context);

		// Focus is needed so the D-pad keys handled in onKeyDown reach this view.
		this.setFocusable(true); 
		this.setFocusableInTouchMode(true);

		requestFocus();
	}

	/**
	 * Press origin, set on ACTION_DOWN; move and release use it for the 15-pixel click test.
	 */
	private static int touchX;
	private static int touchY;
	int numElementi;
	/**
	 * Static, so the offset outlives a single instance; onDraw resets it to 10 on first display or
	 * a width change.
	 */
	private static int scrollOffset;
	/**
	 * Top y of each row as drawn by the last onDraw; all are 0 until the first draw.
	 */
	private static int posPrimoCampoTesto;
	private static int posSecondoCampoTesto;
	private static int posTerzoCampoTesto;
	private static int posQuartoCampoTesto;
	private static int posQuintoCampoTesto;
	private static int posSestoCampoTesto;
	
	{
		// Six matches the six rows drawn; onKeyDown and drawBarrePrincipali rely on this count.
		numElementi=6;	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action=event.getAction();
		float x_float=event.getX(); //ascissa
		float y_float=event.getY(); //ordinata

		int x=Math.round(x_float);
		int y=Math.round(y_float);

		switch (action) {
		case (MotionEvent.ACTION_DOWN):
			
			// The returned pair is stored as the touch origin, which later events compare against.
			int[] temp = pointerPressedGenerico(x, y);
			touchX = temp[0];
			touchY = temp[1];
			
			if (!open && !alertOnOff){
				eUnClickOunPointerDragged = false;

				// A release or move inside the open 15-pixel box around the origin counts as a
				// click, not a drag. For example, a press at (100,200) and a release at (110,190)
				// is a click, while a release at (100,216) is not.
				if ((x > touchX - 15) && (x < touchX+15) && (y > touchY - 15) && (y < touchY+15)) {

					eUnClickOunPointerDragged = true;
				}

				// On press the hit band is widened by distanzaTraTextBox above and below each
				// field, and anything below viewHeight-hBarra is ignored so the bottom bar cannot
				// select a field. The checks are not exclusive, so where widened bands overlap the
				// later field wins.
				if((y>posPrimoCampoTesto-distanzaTraTextBox)&&(y<posPrimoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=1;
				}

				if((y>posSecondoCampoTesto-distanzaTraTextBox)&&(y<posSecondoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=2;
				}

				if((y>posTerzoCampoTesto-distanzaTraTextBox)&&(y<posTerzoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=3;
				}

				if((y>posQuartoCampoTesto-distanzaTraTextBox)&&(y<posQuartoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=4;
				}

				if((y>posQuintoCampoTesto-distanzaTraTextBox)&&(y<posQuintoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=5;
				}

				if((y>posSestoCampoTesto-distanzaTraTextBox)&&(y<posSestoCampoTesto+distanzaTraTextBox+hBarra) && (y<viewHeight-hBarra)&&(eUnClickOunPointerDragged)){
					posizioneCursore=6;
				}

			}

			break;
		case (MotionEvent.ACTION_MOVE):

			eUnClickOunPointerDragged = false;

			if ((x > touchX - 15) && (x < touchX+15) && (y > touchY - 15) && (y < touchY+15)) {

				eUnClickOunPointerDragged = true;
			}

			// Only movement outside the click box scrolls, and never while an alert is showing.
			if (!alertOnOff && !eUnClickOunPointerDragged) {
				scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);
			}

			//casistica drag campi di input
			if (!open && !alertOnOff) {

				// Unlike the press checks, these bands are not widened and the else-if chain takes
				// the first match, so the cursor follows the finger to a single row.
				if((y>posPrimoCampoTesto)&&(y<posPrimoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=1;
				}else if((y>posSecondoCampoTesto)&&(y<posSecondoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=2;
				}else if((y>posTerzoCampoTesto)&&(y<posTerzoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=3;
				}else if((y>posQuartoCampoTesto)&&(y<posQuartoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=4;
				}else if((y>posQuintoCampoTesto)&&(y<posQuintoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=5;
				}else if((y>posSestoCampoTesto)&&(y<posSestoCampoTesto+hBarra)&& (y<viewHeight-hBarra)){
					posizioneCursore=6;
				}

			}
			break;
		case (MotionEvent.ACTION_UP):

			
			// Both flags are cleared on every release so a value from the previous gesture cannot
			// trigger an action.
			eUnTapSuOk=false;
			eUnClickOunPointerDragged=false;
			
			if ((x > touchX - 15) && (x < touchX+15) && (y > touchY - 15) && (y < touchY+15)) {
				
				eUnClickOunPointerDragged = true;
			}
			
			if(!alertOnOff){

				if (!open) {
					// When this is true, every row's outer check below passes, and only the row
					// that holds the cursor acts, provided the gesture was a click.
					eUnTapSuOk = hoTappatoSuOk(x, y);

					//casistica campo di input numerico
					if((((y>posPrimoCampoTesto)&&(y<posPrimoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){

						if((posizioneCursore==1)&&(eUnClickOunPointerDragged)){
							ALCPRO.instance.alertInput("Loan Amount:","enter your value",1);
							//l'alert conterrà il testo del titolo e del sottotitolo, il campo input da editare e il 'numProprietà' che lo identifica
							//campo 1: loanAmount
							//campo 2: loanTerm
							//campo 4: interestRate
							//campo 5: downPayment
						}
					}

					if((((y>posSecondoCampoTesto)&&(y<posSecondoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){

						if((posizioneCursore==2)&&(eUnClickOunPointerDragged)){
							ALCPRO.instance.alertInput("Loan Term:","enter your value",2);
						}
					}

					if((((y>posTerzoCampoTesto)&&(y<posTerzoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){

						if((posizioneCursore==3)&&(eUnClickOunPointerDragged)){
							
							if(mesiAnni==1){
								mesiAnni=0;
								invalidate();
							}else{
								mesiAnni=1;
								invalidate();
							}
							// The new toggle value is stored right after each flip, so the stored
							// setting matches what is drawn.
							ALCPRO.storeRMS_CompoundAnni();
						}
					}

					if((((y>posQuartoCampoTesto)&&(y<posQuartoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){

						if((posizioneCursore==4)&&(eUnClickOunPointerDragged)){
							ALCPRO.instance.alertInput("Interest Rate:","enter your value",4);
						}
					}

					if((((y>posQuintoCampoTesto)&&(y<posQuintoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){

						if((posizioneCursore==5)&&(eUnClickOunPointerDragged)){
							ALCPRO.instance.alertInput("Down Payment:","enter your value",5);
						}
					}

					if((((y>posSestoCampoTesto)&&(y<posSestoCampoTesto+hBarra)) & (y<viewHeight-hBarra))||(eUnTapSuOk)){		

						if((posizioneCursore==6)&&(eUnClickOunPointerDragged)){
							
							// The calculation runs only if one of active or firstTimeFM is set.
							// Otherwise preprocessorWorkaround chooses between the Activation
							// screen at step 5 and doCheck.
							if(!active&&!firstTimeFM){
								if(ALCPRO.preprocessorWorkaround==0){
									Activation.passo=5;
									ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
								}else{
									ALCPRO.doCheck();	
								}
								
							}else{
								ALCPRO.calculateMortgage(loanAmount_1, loanTerm_1, interestRate_1, downPayment_1, mesiAnni,0);
							}
						}
					}
				}

				// Runs on every release while no alert is showing, including when the menu is
				// open.
				pointerReleasedGenerico(x, y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
				
			}else{
				
				// While an alert is up, only a click dismisses it; a drag leaves it showing.
				if(eUnClickOunPointerDragged){
					alertOnOff=false;
				}
				
			}
			
			break;
		}

		invalidate();
		// Every touch event is reported as consumed, after a redraw is queued.
		return true;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Any key counts as a click, which lets the auto-scroll step in onDraw bring the selected
		// row into view.
		eUnClickOunPointerDragged=true;
		
		if(!alertOnOff){

			if(!open){
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{

					// Setting firstTimeDisplay makes the first-draw reset in onDraw run again
					// before the Home view replaces this one.
					posizioneMenu=1;
					//ritorno alla Home
					open=false;
					firstTimeDisplay=true;
					//Ritorno al menu del calcolatore on Screen
					ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));

				}else if (keyCode == KeyEvent.KEYCODE_MENU){			

					// Once the menu is open, later keys go to gestioneTastiMenuAperto instead of
					// the form.
					open=true;
				}
				else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){

					if(posizioneCursore<=numElementi){
						posizioneCursore++;
					}

					// Scrolls 30 down only when content runs past viewHeight-30 and the cursor has
					// stepped beyond the last row.
					if((ywrite>viewHeight-30)&&(posizioneCursore > numElementi)){
						scrollOffset-=30;
					}

				}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){

					if(posizioneCursore>1){
						posizioneCursore--;
					}

					// Scrolls back in steps of 30 only while the offset is negative. For example,
					// -60 needs two presses to reach 0, and the initial 10 is left alone.
					if(scrollOffset < 0){
						scrollOffset+=30;
					}
				}else if(((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)||(keyCode == KeyEvent.KEYCODE_DPAD_LEFT))&&(posizioneCursore == 3)){

					if(mesiAnni==1){
						mesiAnni=0;
					}else{
						mesiAnni =1;
					}
					ALCPRO.storeRMS_CompoundAnni();

				}else if((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)&&(posizioneCursore==1)){

					ALCPRO.instance.alertInput("Loan Amount:","enter your value",1);

				}else if((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)&&(posizioneCursore==2)){

					ALCPRO.instance.alertInput("Loan Term:","enter your value",2);

				}else if((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)&&(posizioneCursore==4)){

					ALCPRO.instance.alertInput("Interest Rate:","enter your value",4);

				}else if((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)&&(posizioneCursore==5)){

					ALCPRO.instance.alertInput("Down Payment:","enter your value",5);

				}else if((keyCode==KeyEvent.KEYCODE_DPAD_CENTER)&&(posizioneCursore==6)){
					
					if(!active&&!firstTimeFM){
						if(ALCPRO.preprocessorWorkaround==0){
							Activation.passo=5;
							ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
						}else{
							ALCPRO.doCheck();	
						}
					}else{
						ALCPRO.calculateMortgage(loanAmount_1, loanTerm_1, interestRate_1, downPayment_1, mesiAnni,0);
					}

				}
			}else{

				gestioneTastiMenuAperto(keyCode);
			}
		}

		invalidate();

		// Returning false reports the key as not handled, so it stays open to other handlers.
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Focus is requested again on each draw to keep D-pad keys coming to this view.
		requestFocus();

		Canvas c= canvas;
		Paint p = new Paint();
		TextPaint tp = new TextPaint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		tp.setAntiAlias(true);
		c.drawPaint(p);
		p.setTextSize(fontSize);

		// For example, after a rotation getWidth() differs from the cached w, so layout restarts
		// at offset 10.
		if((w!=getWidth())||(firstTimeDisplay)){
			firstTimeDisplay=false;
			scrollOffset=10;
			w=getWidth();
		}
		
		scenario=1;

		// Content starts below the top bar plus 10 pixels and moves with the scroll offset.
		ywrite=scrollOffset+hBarra+10;

		canvas.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2,ywrite, p);

		ywrite+=hLogo;

		tp.setTypeface(Typeface.DEFAULT_BOLD);

		ywrite = write(c,tp,"FIND THE MONTHLY PAYMENT",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		// Vertical offset that centres text inside a bar. For example, hBarra 40 and fontSize 20
		// give 10.
		int y_meta_barra=hBarra/2-fontSize/2;


		ywrite += 10; //spazio tra il titolo e il primo campo
		ywrite = write(c,tp,"Loan Amount:",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		ywrite+=4;

		// Recorded before the box is drawn, so the stored value is the box's top edge, which the
		// hit tests compare against.
		posPrimoCampoTesto=ywrite;

		if(posizioneCursore==1){
			// Style code 1 marks the row with the cursor and 2 the others; the toggle row below
			// uses 3 and 4.
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
			write(c,tp,actualCurrency+ALCPRO.ds(loanAmount_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}else{
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
			write(c,tp,actualCurrency+ALCPRO.ds(loanAmount_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10; //spazio tra il box precedente e il nuovo titolo
		ywrite = write(c,tp,"Loan Term:",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=4;

		posSecondoCampoTesto=ywrite;


		if(posizioneCursore==2){
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
			write(c,tp,ALCPRO.ds(loanTerm_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}else{
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
			write(c,tp,ALCPRO.ds(loanTerm_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}


		ywrite += 10; //spazio tra il box precedente e il nuovo titolo
		ywrite = write(c,tp,"Use months or years:",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		ywrite+=4;
		posTerzoCampoTesto=ywrite;

		if(posizioneCursore==3){
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
			// A mesiAnni of 0 shows Months and 1 shows Years; both the touch and key handlers flip
			// between the two.
			if(mesiAnni==0){
				write(c,tp,"Months",0,ywrite+y_meta_barra, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}else{
				write(c,tp,"Years",0,ywrite+y_meta_barra, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		}else{
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
			if(mesiAnni==0){
				write(c,tp,"Months",0,ywrite+y_meta_barra, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}else{
				write(c,tp,"Years",0,ywrite+y_meta_barra, w, Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
			}
		}


		ywrite += 10; //spazio tra il box di selezione e il nuovo titolo
		ywrite = write(c,tp,"Interest Rate:",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		ywrite+=4;

		posQuartoCampoTesto=ywrite;

		if(posizioneCursore==4){
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
			write(c,tp,ALCPRO.ds(interestRate_1)+"%", ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}else{
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
			write(c,tp,ALCPRO.ds(interestRate_1)+"%", ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}


		ywrite += 10; //spazio tra il box precedente e il nuovo titolo
		ywrite = write(c,tp,"Down Payment: (optional)",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

		ywrite+=4;

		posQuintoCampoTesto=ywrite;


		if(posizioneCursore==5){
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 1);
			write(c,tp,actualCurrency+ALCPRO.ds(downPayment_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}else{
			drawCampoTesto(canvas, p, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 2);
			write(c,tp,actualCurrency+ALCPRO.ds(downPayment_1), ALCPRO.prop20, ywrite+y_meta_barra, w - ALCPRO.prop20, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		}

		ywrite += 10; //spazio tra il box precedente e il pulsante
		// Leaves a 30-pixel gap in all above the button, whose top becomes the sixth hit position.
		ywrite +=20;
		
		posSestoCampoTesto=ywrite;
			
		if(posizioneCursore==6){
			drawCalculateButton(canvas, p, tp, ywrite, true, "Calculate");
		}else{
			drawCalculateButton(canvas, p, tp, ywrite, false, "Calculate");
		}

		ywrite +=20;
		ywrite = write(c,tp,"Please enter the values and this calculator will tell you the payment. The bar chart will show you a comparison between the loan term you entered and a fixed loan term using 2, 3, 4, 5, 6 years.",0,ywrite,w,Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		ywrite+=fontH;


		// After a click or key press, if the selected row's top lies below
		// getHeight()-(2*hBarra+20), content shifts up 30 and startAnimation is called. For
		// example, with height 800 and hBarra 40 the limit is 700. The first row is never
		// auto-scrolled.
		if(eUnClickOunPointerDragged){

			if((posizioneCursore==2)&&(posSecondoCampoTesto>getHeight()-(hBarra*2 + 20))){
				scrollOffset-=30;
				startAnimation();
			}else if((posizioneCursore==3)&&(posTerzoCampoTesto>getHeight()-(hBarra*2 + 20))){
				scrollOffset-=30;
				startAnimation();
			}else if((posizioneCursore==4)&&(posQuartoCampoTesto>getHeight()-(hBarra*2 + 20))){
				scrollOffset-=30;
				startAnimation();
			}else if((posizioneCursore==5)&&(posQuintoCampoTesto>getHeight()-(hBarra*2 + 20))){
				scrollOffset-=30;
				startAnimation();
			}else if((posizioneCursore==6)&&(posSestoCampoTesto>getHeight()-(hBarra*2 + 20))){
				scrollOffset-=30;
				startAnimation();
			}else{
				if(!open){
					stopAnimation();
				}
			}
		}

		// A negative offset means content is hidden above, so an up arrow is drawn.
		if(scrollOffset<0){
			drawArrowUp(canvas, p, 0, w);
		}

		// ywrite now holds the bottom of all content, so this shows whether anything runs past the
		// view.
		if(ywrite>viewHeight-30){
			drawArrowDown(canvas, p, getHeight(), w);
		}

		// The last argument is 0 only when the toggle row has the cursor.
		if(posizioneCursore==3){
			drawBarrePrincipali(canvas,p, w, getHeight(), numElementi,posizioneCursore,0);
		}else{
			drawBarrePrincipali(canvas,p, w, getHeight(), numElementi,posizioneCursore,1);
		}
		// The menu is drawn after the form so it covers it.
		if(open){
			gestisciAnimazioneMenu(p);
			drawMenu(canvas, p);
		}

		if(alertOnOff){
			// Picks the message from the term and unit. For example, 12 in years (mesiAnni 1)
			// exceeds 10 and gives the term message, while 12 in months (mesiAnni 0) does not
			// exceed 120 and gives the general one.
			if(((loanTerm_1>10)&&(mesiAnni==1))||((loanTerm_1>120)&&(mesiAnni==0))){
				ALCPRO.alertWidget("Data not allowed","Loan term should be smaller than 10 years.");
			}else{
				ALCPRO.alertWidget("Data not allowed","Auto Loan Calculator PRO isn't able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
			}
		}
		
	}

}
