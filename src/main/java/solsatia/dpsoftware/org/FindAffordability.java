/*
 * Shows an affordability form: a logo, five labelled fields (monthly payment, loan term, a
 * months/years toggle, interest rate, optional down payment) and a Calculate button, all drawn
 * top-down by onDraw. Each draw records the top y of every row in static fields, and onTouchEvent
 * hit-tests against those values, so touches use the layout from the last frame. The inherited
 * posizioneCursore picks the highlighted row; touch and D-pad both move it and then open an input
 * dialog (codes 16, 17, 19, 20), flip mesiAnni, or start the calculation. scrollOffset shifts the
 * whole layout and is changed by drags, D-pad presses and onDraw's own auto-scroll.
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

public class FindAffordability extends ALCPRO.Home{
	/**
	 * Count of selectable rows; it caps D-pad down movement and is passed to drawBarrePrincipali.
	 */
	int numElementi=6;
	
	/**
	 * Top y of each row as placed by the last onDraw, with scrollOffset already applied; being
	 * static ints they read 0 until the first draw, and all instances share them.
	 */
	private static int touchX,touchY,posSecondoCampoTesto,posTerzoCampoTesto,posQuartoCampoTesto,posQuintoCampoTesto,posSestoCampoTesto,posPrimoCampoTesto;
	/**
	 * Shared vertical shift of the layout; onDraw resets it to 10, and a negative value means the
	 * content is scrolled up, which draws the up arrow.
	 */
	private static int scrollOffset;
	
/**
 * Focus is needed here so D-pad and back keys reach onKeyDown.
 */
FindAffordability(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	@Override
public boolean onTouchEvent(MotionEvent e) {
		
		// Only DOWN, UP and MOVE are handled below; any other action falls through to the redraw.
		int action=e.getAction();
		int x=Math.round(e.getX());
		int y=Math.round(e.getY());
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// The two returned values become the press origin used by the later click-or-drag
			// tests on release and move.
			int []xy=pointerPressedGenerico(x,y);
			touchX=xy[0];
			touchY=xy[1];
			// Rows can't be selected while the menu is open or an alert is showing.
			if(!open&&!alertOnOff){
				// a touch counts as a click while it stays within 15px of the pressed point
				eUnClickOunPointerDragged=false;
				if(x>(touchX-15)&&x<(touchX+15)&&y>(touchY-15)&&y<(touchY+15))
					eUnClickOunPointerDragged=true;
				// On press the hit band stretches distanzaTraTextBox above and below each field,
				// which is wider than the band used on release and move. A touch under
				// viewHeight-hBarra never selects a field.
				if(y>posPrimoCampoTesto-distanzaTraTextBox&&y<posPrimoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=1;
				// These checks are separate ifs, not else-if, so where two wide bands overlap the
				// later row wins.
				if(y>posSecondoCampoTesto-distanzaTraTextBox&&y<posSecondoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=2;
				if(y>posTerzoCampoTesto-distanzaTraTextBox&&y<posTerzoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=3;
				if(y>posQuartoCampoTesto-distanzaTraTextBox&&y<posQuartoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=4;
				if(y>posQuintoCampoTesto-distanzaTraTextBox&&y<posQuintoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=5;
				if(y>posSestoCampoTesto-distanzaTraTextBox&&y<posSestoCampoTesto+distanzaTraTextBox+hBarra&&y<viewHeight-hBarra&&eUnClickOunPointerDragged)
					posizioneCursore=6;
					
			}
			break;
		case MotionEvent.ACTION_UP:
			// Both flags are recomputed on every release, so nothing carries over from an earlier
			// gesture.
			eUnTapSuOk=false;
			eUnClickOunPointerDragged=false;
			if(x>(touchX-15)&&x<(touchX+15)&&y>(touchY-15)&&y<(touchY+15))
				eUnClickOunPointerDragged=true;
			if(!alertOnOff){
				if(!open){
					// When this returns true, every row condition below passes, and the action is
					// chosen only by posizioneCursore. For example, with cursor 4 and a short tap,
					// the interest rate dialog opens.
					eUnTapSuOk=hoTappatoSuOk(x, y);
					// On release the hit band is only the row itself, from its top to top+hBarra,
					// and the row must also already be the selected one.
					if(((y>posPrimoCampoTesto&&y<posPrimoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
						if(posizioneCursore==1&&eUnClickOunPointerDragged) 
							ALCPRO.instance.alertInput("Monthly Payment:","enter your value",16);
					}
					if(((y>posSecondoCampoTesto&&y<posSecondoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
						if(posizioneCursore==2&&eUnClickOunPointerDragged) 
							ALCPRO.instance.alertInput("Loan Term:","enter your value",17);
							
						}
					if(((y>posTerzoCampoTesto&&y<posTerzoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
							if(posizioneCursore==3&&eUnClickOunPointerDragged){
								// Flips between 0 (shown as Months) and 1 (Years) and stores the
								// choice right away.
								if(mesiAnni==1) mesiAnni=0;
								else mesiAnni=1;
								ALCPRO.storeRMS_CompoundAnni();
								invalidate();
							}
						}
					if(((y>posQuartoCampoTesto&&y<posQuartoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
							if(posizioneCursore==4&&eUnClickOunPointerDragged) 
						    	ALCPRO.instance.alertInput("Interest Rate:","enter your value",19);
						}
					if(((y>posQuintoCampoTesto&&y<posQuintoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
							if(posizioneCursore==5&&eUnClickOunPointerDragged) 
						   		ALCPRO.instance.alertInput("Down Payment:","enter your value",20);
						}
					if(((y>posSestoCampoTesto&&y<posSestoCampoTesto+hBarra)&(y<viewHeight-hBarra))||eUnTapSuOk){
							if(posizioneCursore==6&&eUnClickOunPointerDragged){
									// When both active and firstTimeAFF are false, the calculation
									// is replaced by an activation step: the Activation screen at
									// passo 5, or doCheck, depending on preprocessorWorkaround.
									if(!active&&!firstTimeAFF){
										if(ALCPRO.preprocessorWorkaround==0){
											Activation.passo=5;
											ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
										}
										else ALCPRO.doCheck();
									}
									else ALCPRO.calculateAffordability(monthlyPayment_5, downPayment_5, loanTerm_5, interestRate_5, mesiAnni);
									
								}
						}
				}
				// Runs on every release while no alert is showing, after any row action above.
				pointerReleasedGenerico(x, y, touchX, touchY,maxMenuW,altezzaMenu, fontH);
			}
			else {
				// While an alert is up, a release near the press point dismisses it; a drag leaves
				// it open.
				if(eUnClickOunPointerDragged) alertOnOff=false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement inside the 15px box around the press counts as no drag, so scrolling starts
			// only once the finger leaves that box.
			eUnClickOunPointerDragged=false;
			if(x>(touchX-15)&&x<(touchX+15)&&y>(touchY-15)&&y<(touchY+15))
				eUnClickOunPointerDragged=true;
			if(!alertOnOff){
				// The scroll position is replaced by whatever the shared drag handler returns.
				if(!eUnClickOunPointerDragged) scrollOffset=pointerDraggedGenerico(x, y, scrollOffset);
				if(!open&&!alertOnOff){
					// Unlike the press handler, this is an else-if chain over the narrow bands, so
					// at most one row is chosen, the first that matches.
					if(y>posPrimoCampoTesto&&y<posPrimoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=1;
					else if(y>posSecondoCampoTesto&&y<posSecondoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=2;
					else if(y>posTerzoCampoTesto&&y<posTerzoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=3;
					else if(y>posQuartoCampoTesto&&y<posQuartoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=4;
					else if(y>posQuintoCampoTesto&&y<posQuintoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=5;
					else if(y>posSestoCampoTesto&&y<posSestoCampoTesto+hBarra&&y<viewHeight-hBarra)
						posizioneCursore=6;
				}
			}
			break;
		}
		// Every touch event redraws, and returning true consumes all of them.
		invalidate();
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent msg){
		// Any key counts as a click, which lets onDraw's auto-scroll block run after D-pad moves.
		eUnClickOunPointerDragged=true;
		if(!alertOnOff){
			if(open){
				gestioneTastiMenuAperto(keyCode);
			}
			else {
				// Back resets the menu position and firstTimeDisplay, so the next screen starts
				// fresh, then swaps in a new Home view.
				if (keyCode==KeyEvent.KEYCODE_BACK){
					posizioneMenu=1;
					open=false;
					firstTimeDisplay=true;
					ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
				}
				else if (keyCode==KeyEvent.KEYCODE_MENU) 
					open=true;
				else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
					// The cursor can step one past numElementi, to 7. Line 155 uses that state to
					// keep scrolling down 30px per press while content extends below viewHeight-30.
					if(posizioneCursore<=numElementi)
						posizioneCursore++;
					if(ywrite>(viewHeight-30)&&posizioneCursore>numElementi)
						scrollOffset-=30;
				}
				else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
					// Up stops at row 1, but scrolling back is separate: it adds 30 while
					// scrollOffset is negative, so -60 needs two presses to reach 0.
					if(posizioneCursore>1)
						posizioneCursore--;
					if(scrollOffset<0)
						scrollOffset+=30;
				}
				else if((keyCode==KeyEvent.KEYCODE_DPAD_RIGHT||keyCode==KeyEvent.KEYCODE_DPAD_LEFT)&&posizioneCursore==3){
					if(mesiAnni==1) mesiAnni=0;
					else mesiAnni=1;
					ALCPRO.storeRMS_CompoundAnni();
				}
				else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER&&posizioneCursore==1)
						ALCPRO.instance.alertInput("Monthly Payment:","enter your value",16);
					else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER&&posizioneCursore==2)
								ALCPRO.instance.alertInput("Loan Term:","enter your value",17);
						else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER&&posizioneCursore==4)
							    		ALCPRO.instance.alertInput("Interest Rate:","enter your value",19);
								else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER&&posizioneCursore==5)
									ALCPRO.instance.alertInput("Down Payment:","enter your value",20);
									else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER&&posizioneCursore==6)
										if(!active&&!firstTimeAFF){
											if(ALCPRO.preprocessorWorkaround==0){
												Activation.passo=5;
												ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
											}
											else ALCPRO.doCheck();
										}
										else ALCPRO.calculateAffordability(monthlyPayment_5, downPayment_5, loanTerm_5, interestRate_5, mesiAnni);
				}
		}
		invalidate();
		// Returns false even for handled keys, so the event is reported as not consumed.
		return false;
	}
	@Override
	protected void onDraw(Canvas c){
		// Focus is taken again on every frame so key input keeps reaching this view.
		requestFocus();
		Paint p=new Paint();
		TextPaint tp=new TextPaint();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		tp.setAntiAlias(true);
		// drawPaint fills the whole canvas with the white paint and serves as the background.
		c.drawPaint(p);
		p.setTextSize(fontSize);
		// The scroll is reset on first display or when the width changes. With scrollOffset 10 and
		// hBarra 40, the logo's top lands at 60.
		if(w!=getWidth()||firstTimeDisplay){
			firstTimeDisplay=false;
			scrollOffset=10;
			w=getWidth();
		}
		scenario=5;
		// ywrite is the running y cursor; each element advances it, and each recorded row position
		// comes from it.
		ywrite=10+scrollOffset+hBarra;
		c.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2, ywrite, p);
		ywrite+=hLogo;
		tp.setTypeface(Typeface.DEFAULT_BOLD);
		ywrite=write(c,tp,"AFFORDABILITY CALCULATOR", 0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite+=10;
		// Vertical inset that centres a text line in a bar. For example, hBarra 40 and fontSize 16
		// give 12.
		int h=hBarra/2-fontSize/2;
		ywrite=write(c,tp,"Monthly Payment:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite+=4;
		// Recorded just before the box is drawn, so touch tests match this row's drawn top.
		posPrimoCampoTesto=ywrite;
		if(posizioneCursore==1){
			// The last argument picks the box style: 1 when selected and 2 otherwise on value
			// rows, while the toggle row uses 3 and 4.
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(c,tp,actualCurrency+ALCPRO.ds(monthlyPayment_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(c,tp,actualCurrency+ALCPRO.ds(monthlyPayment_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		ywrite+=10;
		ywrite=write(c,tp,"Loan Term:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posSecondoCampoTesto=ywrite;
		if(posizioneCursore==2){
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(c,tp,ALCPRO.ds(loanTerm_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(c,tp,ALCPRO.ds(loanTerm_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		ywrite+=10;
		ywrite=write(c,tp,"Use months or years:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posTerzoCampoTesto=ywrite;
		if(posizioneCursore==3){
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 3);
			// mesiAnni 0 shows Months and any other value shows Years, centred across the full
			// width.
			if(mesiAnni==0) write(c,tp,"Months",0,h+ywrite,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
			else write(c,tp,"Years",0,h+ywrite,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		else{
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 4);
			if(mesiAnni==0) write(c,tp,"Months",0,h+ywrite,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
			else write(c,tp,"Years",0,h+ywrite,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		ywrite+=10;
		ywrite=write(c,tp,"Interest Rate:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posQuartoCampoTesto=ywrite;
		if(posizioneCursore==4){
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(c,tp,ALCPRO.ds(interestRate_5)+"%",ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		else {
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(c,tp,ALCPRO.ds(interestRate_5)+"%",ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		ywrite+=10;
		ywrite=write(c,tp,"Down Payment: (optional)",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite+=4;
		posQuintoCampoTesto=ywrite;
		if(posizioneCursore==5){
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			write(c,tp,actualCurrency+ALCPRO.ds(downPayment_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
					
		}
		else {
			drawCampoTesto(c, p, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			write(c,tp,actualCurrency+ALCPRO.ds(downPayment_5),ALCPRO.prop20,h+ywrite,w-ALCPRO.prop20,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		}
		ywrite+=10;
		// Together with the line above, this leaves a 30px gap before the Calculate button, whose
		// top is recorded as the sixth row.
		ywrite+=20;
		posSestoCampoTesto=ywrite;
		if(posizioneCursore==6)
			drawCalculateButton(c, p, tp, ywrite, true,"Calculate");
		else drawCalculateButton(c, p, tp, ywrite, false,"Calculate");
		// The 20px step is counted from the button's top y; the note text starts there.
		ywrite+=20;
		ywrite=write(c,tp,"Please fill in the required information and than push calculate button.",0, ywrite, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		ywrite+=fontH;
		// Auto-scroll runs only after a click or key press. If the selected row (2 to 6) has its
		// top below getHeight()-(2*hBarra+20), the view shifts up 30px and starts animation. For
		// example, height 800 and hBarra 40 give a limit of 700, so a row at 720 moves to 690.
		if(eUnClickOunPointerDragged){
			if(posizioneCursore==2&&posSecondoCampoTesto>(getHeight()-(hBarra*2+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(posizioneCursore==3&&posTerzoCampoTesto>(getHeight()-(hBarra*2+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(posizioneCursore==4&&posQuartoCampoTesto>(getHeight()-(hBarra*2+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(posizioneCursore==5&&posQuintoCampoTesto>(getHeight()-(hBarra*2+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(posizioneCursore==6&&posSestoCampoTesto>(getHeight()-(hBarra*2+20))){
				scrollOffset-=30;
				startAnimation();
			}
			else if(!open) stopAnimation();
		}
		// The up arrow shows once content has scrolled up, and the down arrow shows while content
		// runs past viewHeight-30.
		if(scrollOffset<0)drawArrowUp(c, p, 0, w);
		if(ywrite>viewHeight-30) drawArrowDown(c, p, getHeight(), w);
		// The final argument is 0 only when the toggle row is selected, and 1 otherwise.
		if(posizioneCursore==3)drawBarrePrincipali(c, p, w, getHeight(), numElementi, posizioneCursore,0);
		else drawBarrePrincipali(c, p, w, getHeight(), numElementi, posizioneCursore,1);
		// The menu is drawn last so it sits on top of the form.
		if(open) {
			gestisciAnimazioneMenu(p);
			drawMenu(c,p);
		}
		if(ALCPRO.Home.alertOnOff) {
			// The alert text depends on the loan term. 15 with mesiAnni 1 (over 10 years) or 130
			// with mesiAnni 0 (over 120 months) gives the term message; 100 months gives the
			// generic one.
			if((loanTerm_5>10&&mesiAnni==1)||(loanTerm_5>120&&mesiAnni==0)) ALCPRO.alertWidget("Data not allowed", "Loan term should be smaller than 10 years.");
			else ALCPRO.alertWidget("Data not allowed", "Auto Loan Calculator PRO isn't able to find the affordability due to incorrect input parameters, please correct them and retry.");
		}
		
	}
}
