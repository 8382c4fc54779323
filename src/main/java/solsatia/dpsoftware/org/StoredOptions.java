/*
 * Shows an options screen that loads six stored preferences from row 1 of the options table, lets
 * the user cycle each one by touch or D-pad, and writes all six back after every change. The
 * constructor runs init to read the stored indices before the first frame. onDraw lays the seven
 * rows out from scrollOffset downward and records each row's top y in the static pos fields.
 * onTouchEvent and onKeyDown hit-test against those recorded positions, so they always act on the
 * layout of the last drawn frame. storeRMS turns each index into the runtime value the rest of the
 * app reads (font size, touch step, currency symbol, separators, compounding, units) and persists
 * the indices as strings.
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
 * Members used here but not declared here, such as posizioneCursore, open, w, hBarra, viewHeight
 * and the draw helpers, are inherited from ALCPRO.Home.
 */
public class StoredOptions extends ALCPRO.Home {

// OPTIONS
	private int scrollOffset = 10;   // Offset del testo
	/**
	 * Press point from pointerPressedGenerico; ACTION_UP and ACTION_MOVE compare the current point
	 * with it inside a 15 px window to tell a tap from a drag.
	 */
	private static int touchX;
	private static int touchY;
	/**
	 * Row count: the bound for D-pad down, and passed to drawBarrePrincipali.
	 */
	private static int numeroChoicegroup = 7;  // Numero di campi selezionabili
	/**
	 * Top y of each row as recorded by the last onDraw; these stay 0 until the first frame is
	 * drawn.
	 */
	private static int posPrimoCampoTesto = 0;
	private static int posSecondoCampoTesto = 0;
	private static int posTerzoCampoTesto = 0;
	private static int posQuartoCampoTesto = 0;
	private static int posQuintoCampoTesto = 0;
	private static int posSestoCampoTesto = 0;
	private static int posSettimoCampoTesto = 0;
	// Rms
	private int posizioneCurrency;
	private int posizioneDecSep;
	private int posizioneCompound;
	private int posizioneGallonLiter;
	private int posizioneTouch;
	private int posizioneFont;

	/**
	 * Pagina delle opzioni
	 */
	StoredOptions(Context context) {
		super(context);
		// Focus is needed so D-pad and menu keys reach onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		// Runs before the first frame, so onDraw can draw the stored values.
		init();   // PROCEDURA DI SETTING INIZIALE
	}

	/**
	 * Funzione INIT
	 * <p/>
	 * Procedura di inizializzazione variabili pagina
	 */
	private void init() {
			// The screen always opens with the cursor on the font row.
			posizioneCursore = 1;
			ALCPRO.db.open();
			// Columns 1 to 6 are read in the same order that storeRMS writes them: font, touch,
			// currency, decimal separator, compound, gallon/liter.
			ALCPRO.cOpt = ALCPRO.db.getRowOptions(1L);
			String fontTxt = ALCPRO.cOpt.getString(1);
			String touchsensitivityTxt = ALCPRO.cOpt.getString(2);
			String localeCurrencyTxt = ALCPRO.cOpt.getString(3);
			String decimalSepTxt = ALCPRO.cOpt.getString(4);
			String compoundingTxt = ALCPRO.cOpt.getString(5);
			String gallonliterTxt = ALCPRO.cOpt.getString(6);
			ALCPRO.cOpt.close();
			ALCPRO.db.close();
			// The strings were already copied out, so parsing after the close works; a non-numeric
			// value makes Integer.parseInt throw NumberFormatException, and nothing here catches
			// it.
			posizioneFont = Integer.parseInt(fontTxt);
			posizioneCurrency = Integer.parseInt(localeCurrencyTxt);
			posizioneTouch = Integer.parseInt(touchsensitivityTxt);
			posizioneDecSep = Integer.parseInt(decimalSepTxt);
			posizioneCompound = Integer.parseInt(compoundingTxt);
			posizioneGallonLiter = Integer.parseInt(gallonliterTxt);
	}

	/**
	 * Rileva input utente
	 *
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int ex = Math.round(event.getX());
		int ey = Math.round(event.getY());
		switch (action) {
			case MotionEvent.ACTION_DOWN: // start
				// The stored press point is whatever pointerPressedGenerico returns, so the 15 px
				// check below measures ex, ey against that result.
				int[] po = pointerPressedGenerico(ex, ey);
				touchX = po[0];
				touchY = po[1];       // mantiene la posizione del click
				if (!open) {
					// Verifica se il tocco e' rimasto vicino al punto premuto
					eUnClickOunPointerDragged = false;
					if (ex > (touchX - 15) && ex < (touchX + 15))
						if (ey > (touchY - 15) && ey < (touchY + 15)) {
							eUnClickOunPointerDragged = true;
						}
					// Esegue le varie Azioni
					if (ey > posPrimoCampoTesto - distanzaTraTextBox && ey < posPrimoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore primo campo
						if (eUnClickOunPointerDragged) posizioneCursore = 1;
					// Each press window reaches distanzaTraTextBox above a row's top and below its
					// bottom. With hBarra 26 that is 22, so a row at y=200 accepts 178<ey<248.
					// Neighbouring windows can overlap, and these are separate ifs, so the lowest
					// matching row wins.
					if (ey > posSecondoCampoTesto - distanzaTraTextBox && ey < posSecondoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore secondo campo
						if (eUnClickOunPointerDragged) posizioneCursore = 2;
					if (ey > posTerzoCampoTesto - distanzaTraTextBox && ey < posTerzoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore terzo campo
						if (eUnClickOunPointerDragged) posizioneCursore = 3;
					if (ey > posQuartoCampoTesto - distanzaTraTextBox && ey < posQuartoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore quarto campo
						if (eUnClickOunPointerDragged) posizioneCursore = 4;
					if (ey > posQuintoCampoTesto - distanzaTraTextBox && ey < posQuintoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore quinto campo
						if (eUnClickOunPointerDragged) posizioneCursore = 5;
					if (ey > posSestoCampoTesto - distanzaTraTextBox && ey < posSestoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore sesto campo
						if (eUnClickOunPointerDragged) posizioneCursore = 6;
					if (ey > posSettimoCampoTesto - distanzaTraTextBox && ey < posSettimoCampoTesto + distanzaTraTextBox + hBarra && ey < viewHeight - hBarra)    // Cursore settimo campo
						if (eUnClickOunPointerDragged) posizioneCursore = 7;
				}
				break;
			case MotionEvent.ACTION_UP:
				// The tap flag is recomputed from the release point, so a finger that moved more
				// than 15 px from the press changes no value.
				eUnTapSuOk = false;
				eUnClickOunPointerDragged = false;
				// Verifica se il tocco e' rimasto vicino al punto premuto
				if (ex > (touchX - 15) && ex < (touchX + 15))
					if (ey > (touchY - 15) && ey < (touchY + 15)) {
						eUnClickOunPointerDragged = true;
					}
				// PRIMO CAMPO
				if (!open) {
					// The result is ORed into every row test below, so a tap on OK changes the row
					// that holds the cursor wherever the finger is.
					eUnTapSuOk = hoTappatoSuOk(ex, ey);
					// The release window covers only the bar itself, pos<ey<pos+hBarra. The row
					// must also already hold the cursor, which ACTION_DOWN or ACTION_MOVE set.
					if (ey > posPrimoCampoTesto && ey < posPrimoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 1)
							if (eUnClickOunPointerDragged) {
								// The right half steps forward and the left half steps back,
								// wrapping at the ends (font 4 right becomes 0, 0 left becomes 4).
								// A release exactly at w/2 changes nothing, but storeRMS still
								// runs.
								if (ex > w / 2) {
									if (posizioneFont < 4) posizioneFont += 1;
									else posizioneFont = 0;
								}
								if (ex < w / 2) {
									if (posizioneFont > 0) posizioneFont -= 1;
									else posizioneFont = 4;
								}
								// Each change is persisted and applied at once.
								storeRMS();
							}
					if (ey > posSecondoCampoTesto && ey < posSecondoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 2)
							if (eUnClickOunPointerDragged) {
								if (ex > w / 2) {
									// Currency wraps within 1-4, not 0-4 like the font.
									if (posizioneCurrency < 4) posizioneCurrency += 1;
									else posizioneCurrency = 1;
								}
								if (ex < w / 2) {
									if (posizioneCurrency > 1) posizioneCurrency -= 1;
									else posizioneCurrency = 4;
								}
								storeRMS();
							}
					if (ey > posTerzoCampoTesto && ey < posTerzoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 3)
							if (eUnClickOunPointerDragged) {
								if (ex > w / 2) {
									// The decimal separator has three choices and wraps 3 to 1.
									if (posizioneDecSep < 3) posizioneDecSep += 1;
									else posizioneDecSep = 1;
								}
								if (ex < w / 2) {
									if (posizioneDecSep > 1) posizioneDecSep -= 1;
									else posizioneDecSep = 3;
								}
								storeRMS();
							}
					if (ey > posQuartoCampoTesto && ey < posQuartoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 4)
							if (eUnClickOunPointerDragged) {
								if (ex > w / 2) {
									if (posizioneCompound < 4) posizioneCompound += 1;
									else posizioneCompound = 1;
								}
								if (ex < w / 2) {
									if (posizioneCompound > 1) posizioneCompound -= 1;
									else posizioneCompound = 4;
								}
								storeRMS();
							}
					if (ey > posQuintoCampoTesto && ey < posQuintoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 5)
							if (eUnClickOunPointerDragged) {
								if (ex > w / 2) {
									// With two choices, either half toggles between 1 and 2.
									if (posizioneGallonLiter < 2) posizioneGallonLiter += 1;
									else posizioneGallonLiter = 1;
								}
								if (ex < w / 2) {
									if (posizioneGallonLiter > 1) posizioneGallonLiter -= 1;
									else posizioneGallonLiter = 2;
								}
								storeRMS();
							}
					if (ey > posSestoCampoTesto && ey < posSestoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 6)
							if (eUnClickOunPointerDragged) {
								if (ex > w / 2) {
									// Touch sensitivity wraps within 0-5; index 5 is the
									// recommended setting in storeRMS.
									if (posizioneTouch < 5) posizioneTouch += 1;
									else posizioneTouch = 0;
								}
								if (ex < w / 2) {
									if (posizioneTouch > 0) posizioneTouch -= 1;
									else posizioneTouch = 5;
								}
								storeRMS();
							}
					if (ey > posSettimoCampoTesto && ey < posSettimoCampoTesto + hBarra && ey < viewHeight - hBarra || eUnTapSuOk)
						if (posizioneCursore == 7 && eUnClickOunPointerDragged) {
							// Raised before the swap, as onDraw here reads it to reset
							// scrollOffset and w.
							firstTimeDisplay = true;
							ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
						}
				}
				// Called on every release, menu open or not, with the press point and the menu
				// size.
				pointerReleasedGenerico(ex, ey, touchX, touchY, maxMenuW, altezzaMenu, ALCPRO.Home.fontH);
				break;
			case MotionEvent.ACTION_MOVE:
				// A move more than 15 px from the press is treated as a drag, and
				// pointerDraggedGenerico returns the new scroll offset.
				eUnClickOunPointerDragged = false;
				if (ex > (touchX - 15) && ex < (touchX + 15))
					if (ey > (touchY - 15) && ey < (touchY + 15)) {
						eUnClickOunPointerDragged = true;
					}
				if (!eUnClickOunPointerDragged) {
					scrollOffset = pointerDraggedGenerico(ex, ey, scrollOffset);
				}
				// Verifica se posizionato
				if (!open) {
					// While the finger moves, the cursor follows it using only the bar-height
					// window, with no tap needed.
					if (ey > posPrimoCampoTesto && ey < posPrimoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 1;
					if (ey > posSecondoCampoTesto && ey < posSecondoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 2;
					if (ey > posTerzoCampoTesto && ey < posTerzoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 3;
					if (ey > posQuartoCampoTesto && ey < posQuartoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 4;
					if (ey > posQuintoCampoTesto && ey < posQuintoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 5;
					if (ey > posSestoCampoTesto && ey < posSestoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 6;
					if (ey > posSettimoCampoTesto && ey < posSettimoCampoTesto + hBarra && ey < viewHeight - hBarra)
						posizioneCursore = 7;
				}
				break;
		}
		// The redraw also re-records the row positions. Returning true consumes the event, so the
		// rest of the gesture is delivered here.
		invalidate();  // forza ad entrare in onDraw
		return true;
	}

	/**
	 * Gestisce la pressione dei tasti fisici
	 *
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Makes the auto-scroll block in onDraw run after a key press.
		eUnClickOunPointerDragged = true;      // attiva le animazioni
		// GESTIONE TASTIERA DEL MENU
		if (open) {
			gestioneTastiMenuAperto(keyCode);
		}
		// GESTIONE TASTIERA
		else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Down stops at row 7 with no wrap.
					if (posizioneCursore < numeroChoicegroup) posizioneCursore += 1;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					if (posizioneCursore > 1) posizioneCursore -= 1;
					// Adding 30 undoes one 30 px auto-scroll step from onDraw, but only while the
					// page is scrolled up.
					if (scrollOffset < 0) scrollOffset += 30;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
					// Only the button row reacts to center; value rows change through left and
					// right.
					if (posizioneCursore == 7) {
						firstTimeDisplay = true;
						ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
					}
					break;
			}
			// TASTO MENU
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				// The next onDraw draws the menu, and later keys go to gestioneTastiMenuAperto.
				open = true;      // va nella procedura di gestione menu
			}
			// TASTO BACK
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Menu state is reset before a new Home replaces this view.
				posizioneMenu = 1;
				open = false;
				firstTimeDisplay = true;          // Primo caricamento della Home
				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));     // torna alla Home
			}
			// TASTO DPAD_RIGHT
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Unlike touch, the D-pad clamps at the maximum with no wrap. Only the cursor
				// row's value moves, and storeRMS runs even when nothing changed (for example on
				// row 7).
				if (posizioneCursore == 1 && posizioneFont < 4) posizioneFont += 1;
				else if (posizioneCursore == 2 && posizioneCurrency < 4) posizioneCurrency += 1;
				else if (posizioneCursore == 3 && posizioneDecSep < 3) posizioneDecSep += 1;
				else if (posizioneCursore == 4 && posizioneCompound < 4) posizioneCompound += 1;
				else if (posizioneCursore == 5 && posizioneGallonLiter < 2) posizioneGallonLiter += 1;
				else if (posizioneCursore == 6 && posizioneTouch < 5) posizioneTouch += 1;
				storeRMS();
			}
			// TASTO DPAD_LEFT
			else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Left clamps at each minimum: 0 for font and touch, 1 for the rest.
				if (posizioneCursore == 1 && posizioneFont > 0) posizioneFont -= 1;
				else if (posizioneCursore == 2 && posizioneCurrency > 1) posizioneCurrency -= 1;
				else if (posizioneCursore == 3 && posizioneDecSep > 1) posizioneDecSep -= 1;
				else if (posizioneCursore == 4 && posizioneCompound > 1) posizioneCompound -= 1;
				else if (posizioneCursore == 5 && posizioneGallonLiter > 1) posizioneGallonLiter -= 1;
				else if (posizioneCursore == 6 && posizioneTouch > 0) posizioneTouch -= 1;
				storeRMS();
			}

		}
		invalidate();
		// Returning false reports the key as unhandled, so the framework may pass it on.
		return false;
	}

	/* *********************************************************
		STORE RMS
	 ********************************************************** */
	void storeRMS() {
		// The slots follow the column order that init reads: font, touch, currency, decimal
		// separator, compound, gallon/liter. An index outside its switch cases leaves its slot
		// null and the derived value unchanged.
		String[] s = new String[6];
		switch (posizioneFont) {
			case 0:
				s[0] = "" + posizioneFont;
				// fontSize feeds onDraw's text size and, through it, hBarra and every hit window.
				fontSize = ALCPRO.fontXS;
				break;
			case 1:
				s[0] = "" + posizioneFont;
				fontSize = ALCPRO.fontS;
				break;
			case 2:
				s[0] = "" + posizioneFont;
				fontSize = ALCPRO.fontM;
				break;
			case 3:
				s[0] = "" + posizioneFont;
				fontSize = ALCPRO.fontL;
				break;
			case 4:
				s[0] = "" + posizioneFont;
				fontSize = ALCPRO.fontXL;
				break;
		}
		switch (posizioneTouch) {
			case 0:
				s[1] = "" + posizioneTouch;
				// The touch step grows by 10 per index, from 20 at 0 to 60 at 4.
				jumpTouch = 20;
				ALCPRO.touchRecommended = false;
				break;
			case 1:
				s[1] = "" + posizioneTouch;
				jumpTouch = 30;
				ALCPRO.touchRecommended = false;
				break;
			case 2:
				s[1] = "" + posizioneTouch;
				jumpTouch = 40;
				ALCPRO.touchRecommended = false;
				break;
			case 3:
				s[1] = "" + posizioneTouch;
				jumpTouch = 50;
				ALCPRO.touchRecommended = false;
				break;
			case 4:
				s[1] = "" + posizioneTouch;
				jumpTouch = 60;
				ALCPRO.touchRecommended = false;
				break;
			case 5:
				s[1] = "" + posizioneTouch;
				// Index 5 only sets touchRecommended and leaves jumpTouch at its previous value.
				ALCPRO.touchRecommended = true;
		}

		switch (posizioneCurrency) {
			case 1:
				s[2] = "" + posizioneCurrency;
				// The symbol other screens can show next to amounts.
				actualCurrency = "$";
				break;
			case 2:
				s[2] = "" + posizioneCurrency;
				actualCurrency = "€";
				break;
			case 3:
				s[2] = "" + posizioneCurrency;
				actualCurrency = "£";
				break;
			case 4:
				s[2] = "" + posizioneCurrency;
				actualCurrency = "¥";
				break;
		}
		switch (posizioneDecSep) {
			case 1:
				s[3] = ("" + posizioneDecSep);
				// separator is the grouping character and decimal the fraction character; index 1
				// gives 1,000.00 and index 2 gives 1.000,00.
				separator = ',';
				decimal = '.';
				break;
			case 2:
				s[3] = ("" + posizioneDecSep);
				separator = '.';
				decimal = ',';
				break;
			case 3:
				s[3] = ("" + posizioneDecSep);
				// Index 3 sets both to '-' and is shown on screen as 1000.00.
				separator = '-';
				decimal = '-';
				break;
		}
		switch (posizioneCompound) {
			case 1:
				s[4] = ("" + posizioneCompound);
				// The stored compound value equals the index, with the comments giving the meaning
				// of each.
				actualCompound = 1;   // monthly
				break;
			case 2:
				s[4] = ("" + posizioneCompound);
				actualCompound = 2;   // quarterly
				break;
			case 3:
				s[4] = ("" + posizioneCompound);
				actualCompound = 3;   // semi-annually
				break;
			case 4:
				s[4] = ("" + posizioneCompound);
				actualCompound = 4;   // annually
				break;
		}

		switch (posizioneGallonLiter) {
			case 1:
				s[5] = ("" + posizioneGallonLiter);
				// The stored measure value equals the index: 1 for gallon/miles, 2 for liter/km.
				actualGallonLiter = 1;   // gallon/miles
				break;
			case 2:
				s[5] = ("" + posizioneGallonLiter);
				actualGallonLiter = 2;   // liter/km
				break;
		}
    ALCPRO.db.open(); 
    ALCPRO.cOpt = ALCPRO.db.getRowOptions(1L);
    // Each change rewrites the whole of row 1 with all six strings.
    ALCPRO.db.updateRowOptions(1L, s[0],s[1],s[2],s[3],s[4],s[5]);
    ALCPRO.cOpt.close(); 
    ALCPRO.db.close();        
	}

	/** ******** *********** *********** *************** *
	 ON_DRAW 	- Disegna le componenti grafiche		.
	 ********************************************************* */
	@Override
	protected void onDraw(Canvas g) {
		// Asked again on every frame so key events keep reaching this view.
		requestFocus();
		//*********************** PRIMA CONFIGURAZIONE *********************
		Paint gObj = new Paint();
		TextPaint tp = new TextPaint();
		// Pulizia dello schermo
		gObj.setColor(Color.WHITE);
		gObj.setAntiAlias(true);     // testo anti alias
		tp.setAntiAlias(true);
		// drawPaint fills the whole canvas with white before anything else is drawn.
		g.drawPaint(gObj);
		fontH = fontSize;
		tp.setTextSize(fontSize);
		gObj.setTextSize(fontSize);
		// Bar height is the text size plus 6, so fontSize 20 gives hBarra 26.
		hBarra = (int) tp.getTextSize() + 6;
		// Correzioni variabili x
		if (w != getWidth() || firstTimeDisplay) {
			firstTimeDisplay = false;
			scrollOffset = 10;
			w = getWidth();
		}
		// With hBarra 26 this is (26+18)/2 = 22, the extra margin of the press window.
		distanzaTraTextBox = (hBarra + 10 + 8) / 2;
		//*********************** STAMPA DELLA PAGINA DI CONFIGURAZIONE *****************************
		ywrite = scrollOffset + hBarra + 10;
		g.drawBitmap(ALCPRO.logo, getWidth() / 2 - ALCPRO.logo.getWidth() / 2, ywrite, gObj);    // scrive logo
		ywrite += hLogo;
		// write returns the y to continue from, which becomes the new ywrite.
		ywrite = write(g, tp, "OPTIONS", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 10;
		// Offset that centres value text in its bar: with hBarra 26 and fontSize 20 it is 13-10 =
		// 3.
		int extra = hBarra / 2 - fontSize / 2;
		//******************************* PRIMO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Font Type:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		// Recorded before the bar is drawn; the touch handlers read it to hit-test this row.
		posPrimoCampoTesto = ywrite;
		// The last argument is 3 for the row holding the cursor and 4 otherwise.
		if (posizioneCursore == 1) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		// The label's returned y is discarded, so the value text does not move ywrite.
		switch (posizioneFont) {
			case 0:
				write(g, tp, "XSmall", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 1:
				write(g, tp, "Small", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "Medium", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 3:
				write(g, tp, "Large", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 4:
				write(g, tp, "XLarge", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* SECONDO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Preferred currency:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSecondoCampoTesto = ywrite;
		if (posizioneCursore == 2) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		switch (posizioneCurrency) {
			case 1:
				write(g, tp, "$ dollar", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "€ euro", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 3:
				write(g, tp, "£ pound", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 4:
				write(g, tp, "¥ yen", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* TERZO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Decimal Separator:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posTerzoCampoTesto = ywrite;
		if (posizioneCursore == 3) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		switch (posizioneDecSep) {
			case 1:
				write(g, tp, "1,000.00", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "1.000,00", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 3:
				write(g, tp, "1000.00", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* QUARTO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Preferred Compound:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuartoCampoTesto = ywrite;
		if (posizioneCursore == 4) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		switch (posizioneCompound) {
			case 1:
				write(g, tp, "Monthly", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "Quarterly", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 3:
				write(g, tp, "Semi-Annually", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 4:
				write(g, tp, "Annually", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* QUINTO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Measures:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuintoCampoTesto = ywrite;
		if (posizioneCursore == 5) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		switch (posizioneGallonLiter) {
			case 1:
				write(g, tp, "Gallon/Miles", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "Liter/KM", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* SESTO CAMPO **********************
		ywrite += 10;
		ywrite = write(g, tp, "Touch sensitivity:", 0, ywrite, getWidth(), Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSestoCampoTesto = ywrite;
		if (posizioneCursore == 6) drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g, gObj, ALCPRO.prop10, ywrite, w - ALCPRO.prop22, hBarra, 4);
		switch (posizioneTouch) {
			case 0:
				write(g, tp, "XLow", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 1:
				write(g, tp, "Low", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 2:
				write(g, tp, "Medium", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 3:
				write(g, tp, "High", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 4:
				write(g, tp, "XHigh", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
			case 5:
				write(g, tp, "Recommended", 0, ywrite + extra, getWidth(), Layout.Alignment.ALIGN_CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
				break;
		}
		//******************************* SETTIMO CAMPO **********************
		ywrite += 20;
		posSettimoCampoTesto = ywrite;
		// Row 7 is drawn as a button, highlighted when it holds the cursor.
		drawCalculateButton(g, gObj, tp, ywrite, posizioneCursore == 7, "Email settings");
		//******************************* FINE CAMPI **********************
		ywrite += 20;
		// UP AND DOWN
		if (eUnClickOunPointerDragged) {
			if (posizioneCursore == 2 && posSecondoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (posizioneCursore == 3 && posTerzoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (posizioneCursore == 4 && posQuartoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (posizioneCursore == 5 && posQuintoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (posizioneCursore == 6 && posSestoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (posizioneCursore == 7 && posSettimoCampoTesto > viewHeight - (hBarra * 2 + 20)) {
				scrollOffset -= 30;    // agisce sugli offset della pagina
				startAnimation();
			} else if (!open) stopAnimation();
		}
		// The up arrow shows while scrolled, and the down arrow shows while content reaches past
		// viewHeight-30.
		if (scrollOffset < 0) drawArrowUp(g, gObj, 0, w);      // Freccia superiore
		if (ywrite > viewHeight - 30) drawArrowDown(g, gObj, viewHeight, w);  // Freccia inferiore
		// Disegna la barra principale e gli elementi quali campi, testi e pulsanti
		if (posizioneCursore == 7) drawBarrePrincipali(g, gObj, w, viewHeight, numeroChoicegroup, posizioneCursore, 1);
		else drawBarrePrincipali(g, gObj, w, viewHeight, numeroChoicegroup, posizioneCursore, 0);
		// GESTIONE DEL MENU
		if (open) {
			// The menu is drawn last so it sits on top of the page.
			gestisciAnimazioneMenu(gObj);      // gestione delle animazioni del menu
			drawMenu(g, gObj);                      // DRAW MENU
		}
	}
}
