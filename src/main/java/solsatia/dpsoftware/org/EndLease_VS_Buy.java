/*
 * Draws a scrollable comparison screen for ending a lease versus buying: a pie chart of two
 * totals, a two-bar chart of monthly payments, and labelled value lists for a bought car and a
 * leased car. Touch and key handlers update scrollY and the inherited menu state, then call
 * invalidate, so onDraw repaints the whole screen on every event. onDraw lays content out top to
 * bottom with the inherited ywrite as a running vertical cursor: each write call returns the y
 * below its text, and that becomes the next row's start. All amounts come from inherited fields of
 * ALCPRO.Home.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Extends ALCPRO.Home, so it reads that class's fields (w, fontH, open, the result values) and
 * calls its drawing and input helpers directly.
 */
public class EndLease_VS_Buy extends ALCPRO.Home {

    /**
     * Vertical offset added to the top of the content. It starts at 10, the drag and key helpers
     * replace it, and onDraw resets it to 10 on first display or a width change; a negative value
     * means the content has been scrolled up.
     */
    private int scrollY = 10;

    /**
     * Static, so shared by every instance: the position returned on ACTION_DOWN is kept here until
     * ACTION_UP passes it to the release handler.
     */
    private static int touchX,touchY;

    /**
     * Runs before the view is laid out, when getWidth() is 0, so this starts at -20; onDraw
     * recomputes it as w-20 before any bar uses it.
     */
    int maxW = this.getWidth()-20;
    /**
     * Vertical step between the two bars, recomputed each frame as hBarra+5.
     */
    int distanzaTraBarre;

    /**
     * Left x where bars begin; onDraw sets it to 30 every frame.
     */
    int zeroW = 0;

    /**
     * Requesting focus here is what lets onKeyDown receive key events.
     */
    EndLease_VS_Buy(Context context) {
        super(context);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

        firstTimeLVB = false;
        ultimoVisitato = 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventaction = event.getAction();
        int X = Math.round(event.getX());
        int Y = Math.round(event.getY());

        switch(eventaction){
            case MotionEvent.ACTION_DOWN:
                // The helper returns a two-element array, kept for the matching release.
                int[] position = pointerPressedGenerico(X, Y);

                touchX = position[0];
                touchY = position[1];
                break;

            case MotionEvent.ACTION_UP:
                // The release handler gets both the release point and the stored press point, plus
                // the menu geometry.
                pointerReleasedGenerico(X, Y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag helper returns the new scroll offset, which the next onDraw applies.
                scrollY = pointerDraggedGenerico(X, Y, scrollY);
                break;
        }
        // Every touch event triggers a repaint and is reported as consumed.
        invalidate();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // While the menu is open, it receives every key, including back.
        if(open){
            gestioneTastiMenuAperto(keyCode);
        }
        else{
            // The back key resets the menu state and returns to the Home screen.
            if (keyCode == KeyEvent.KEYCODE_BACK){
                posizioneMenu = 1;
                open = false;
                firstTimeDisplay = true;
                // Replaces this view in the activity with a new Home view, after resetting menu
                // position and first-display state so Home starts fresh.
                ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
            }
            else{
                // Any other key is handed to the shared handler, which returns the new scroll
                // offset.
                scrollY = gestioneTastiMenuChiusoGenerico(keyCode);
            }
        }
        invalidate();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Focus is requested again on every draw so keys keep reaching this view.
        this.requestFocus();

        Paint paint = new Paint();
        TextPaint mTextPaint = new TextPaint();

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        // Fills the whole canvas white, clearing the previous frame before anything is drawn.
        canvas.drawPaint(paint);

        paint.setTextSize(fontSize);
        // On first display or a width change (such as rotation), the cursor and scroll are reset
        // and the cached width w is updated; every later size depends on w.
        if(w != this.getWidth() || firstTimeDisplay){
            posizioneCursore = 1;
            firstTimeDisplay = false;
            scrollY = 10;
            w = this.getWidth();
        }
        // Bar height is fontH+4 with a floor of 20: fontH 18 gives 20, fontH 24 gives 28.
        if(fontH > 20){
            hBarra = fontH+4;
        }
        else{
            hBarra = 20;
        }
        maxW = w-20;
        distanzaTraBarre = hBarra+5;

        //PER AGGIUSTARE IL PREZZO INIZIALE//
        zeroW = 30;
        //in modo che le barre partono da un certo punto ed il prezzo scompare nella linea di partenza
        ywrite = scrollY+10+hBarra;

        // Centres the logo horizontally.
        int xl = (w/2)-(ALCPRO.logo.getWidth()/2);
        canvas.drawBitmap(ALCPRO.logo, xl, ywrite, paint);
        ywrite += hLogo;

        drawLineaTitolo(canvas,paint,mTextPaint,"Total Payments");

        //Riferimento per l'area dei due pie graph
        double minore,totale;
        // minore is the smaller total; when the two are equal, the ownership total is used.
        if(totalOfLeaseAndUpfrontCosts7 < totalCostOfOwnership7){
            minore = totalOfLeaseAndUpfrontCosts7;
        }
        else{
            minore = totalCostOfOwnership7;
        }

        totale =  totalCostOfOwnership7+totalOfLeaseAndUpfrontCosts7;

        //il quadrato arancione colora l'area leasing
        paint.setColor(Color.rgb(255,156,49));
        // Legend square fontSize pixels wide at x 3; the text then starts two pixels to its right,
        // at 3+fontSize+2.
        canvas.drawRect(3,ywrite,fontSize+3,ywrite+fontSize,paint);

        String str = "Total of Lease and Upfront Costs: "+actualCurrency+ALCPRO.ds(ALCPRO.roundMEtoInt(totalOfLeaseAndUpfrontCosts7));

        int x = 3+fontSize+2;
        int y = ywrite;

        // write returns the y just below the drawn text, which chains this row into the next.
        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK,Typeface.DEFAULT_BOLD);
        ywrite +=5;

        //il quadrato magenta colora l'area di ownership
        paint.setColor(Color.rgb(206,0,99));
        canvas.drawRect(3,ywrite,fontSize+3,ywrite+fontSize,paint);

        str = "Total Cost of Ownership: "+actualCurrency+ALCPRO.ds(ALCPRO.roundMEtoInt(totalCostOfOwnership7));

        x = 3+fontSize +2;
        y = ywrite;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL, Color.BLACK,Typeface.DEFAULT_BOLD);
        ywrite +=10;

        //grafico a torta
        int sweepAngle = (360-(int)(minore*360.0/totale));
        paint.setColor(Color.LTGRAY);
        //ombra
        canvas.drawCircle((w/2)+3, ywrite+(w/4)+3, w/4, paint);

        // The whole disc is first painted in the smaller total's colour. The first sweepAngle
        // degrees from angle 0 are then painted over it in the larger total's colour, so only the
        // smaller share stays visible.
        if(totalOfLeaseAndUpfrontCosts7 < totalCostOfOwnership7){
            //colore per l'area leasing
            paint.setColor(Color.rgb(255,156,49));

            // Square from w/4-1 to 3w/4+1, a disc of diameter w/2+2 that sits one pixel over the
            // shadow's edge.
            canvas.drawArc(new RectF((w/4)-1, ywrite-1, (w/4)-1+((w/2)+2),ywrite-1+((w/2)+2)), 0, 360,true, paint);

            //PER L'AREA OWNERSHIP
            paint.setColor(Color.rgb(206,0,99));
        }
        else{
            //colore per l'area ownership
            paint.setColor(Color.rgb(206,0,99));

            canvas.drawArc(new RectF((w/4)-1, ywrite-1, (w/4)-1+((w/2)+2),ywrite-1+((w/2)+2)), 0, 360,true, paint);

            //PER L'AREA LEASING
            paint.setColor(Color.rgb(255,156,49));
        }

        canvas.drawArc(new RectF((w/4)-1, ywrite-1, (w/4)-1+((w/2)+2),ywrite-1+((w/2)+2)), 0, sweepAngle,true, paint);

        // Moves the cursor past the pie's height of about w/2, plus a margin.
        ywrite += ((w/2)+10);


        //grafico a barre

        drawLineaTitolo(canvas,paint,mTextPaint,"Monthly Payment");

        // Bar lengths scale against the larger amount, which gets maxW: with maxW 300, 200 against
        // 400 gives 150.
        double minMonthly,maxMonthly;
        // minMonthly always holds the smaller monthly amount and maxMonthly the larger. The larger
        // one gets the full bar length maxW, and the smaller is scaled against it. For example,
        // with maxW 300, 200 against 400 gives a bar of 150.
        if(monthlyLeasePayment7 < monthlyPayment){
            minMonthly = monthlyLeasePayment7;
            maxMonthly = monthlyPayment;
        }
        else{
            minMonthly = monthlyPayment;
            maxMonthly = monthlyLeasePayment7;
        }

        paint.setColor(Color.rgb(255,156,49));
        canvas.drawRect(3, ywrite, fontSize+3, ywrite + fontSize, paint);

        x = 3 + fontSize+2;
        y = ywrite;

        str = "Monthly Lease Payment: ";
        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        ywrite +=5;

        paint.setColor(Color.rgb(206,0,99));
        canvas.drawRect(3, ywrite, fontSize+3, ywrite + fontSize, paint);

        x = 3 + fontSize+2;
        y = ywrite;

        str = "Monthly Payment for Buying the Car: ";
        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        ywrite +=20;

        // Chart height covers two bar steps plus two pixels.
        hGraph = 2*distanzaTraBarre+2;

        EndBarChart.drawAssi(canvas,paint,ywrite,hGraph,maxW+2);

        // Baseline for the bars, fontH+8 above the cursor; bar k starts at barre +
        // k*distanzaTraBarre.
        int barre = ywrite - (fontH + 8);
        // ordinata della prima barra
        int y1 = barre + distanzaTraBarre;

        // Top bar is the lease payment. It is full length when lease is the larger; when the two
        // are equal, both bars are full length.
        if (monthlyLeasePayment7 < monthlyPayment) {
            EndBarChart.drawBarraGeneric(canvas, paint, zeroW, y1, (int) (maxW * minMonthly / maxMonthly));
        } else {
            EndBarChart.drawBarraGeneric(canvas, paint, zeroW, y1, maxW);
        }

        paint.setColor(Color.DKGRAY);
        str = actualCurrency + ALCPRO.ds(ALCPRO.roundMEtoInt(monthlyLeasePayment7));

        x = zeroW+5;
        y = y1;

        // The return value is ignored: the amount is drawn over the bar without moving ywrite.
        write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);

        int y2 = barre + (2*distanzaTraBarre);
        // Text y for the second bar, offset by half the bar height minus half the font size: with
        // hBarra 20 and fontSize 14, y2+10-7-3 = y2. The first bar's label uses y1 without this
        // offset.
        int yt2 = y2 + (hBarra/2) - (fontSize/2) - 3;


        if (monthlyLeasePayment7 < monthlyPayment) {
            // Second bar is the buy payment, drawn with the other bar routine.
            EndBarChart.drawBarraVip(canvas, paint, zeroW, y2, maxW);
        } else {
            EndBarChart.drawBarraVip(canvas, paint, zeroW, y2, (int) (maxW * minMonthly / maxMonthly));
        }


        str = actualCurrency + ALCPRO.ds(ALCPRO.roundMEtoInt(monthlyPayment));

        x = zeroW+5;
        y = yt2;

        write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);

        // After the chart the cursor moves down by only one font height.
        ywrite +=fontH;

        drawLineaTitolo(canvas,paint,mTextPaint,"For a New Car");

        x = 0;
        y = ywrite;

        String lab, val;

        lab = "Net Amount Financed: ";
        // The value lists format with roundME, while the chart labels above use roundMEtoInt.
        val = ALCPRO.ds(ALCPRO.roundME(netAmountFinanced7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);

        x = 0;
        y = ywrite;

        lab = "Monthly Payment: ";
        val = ALCPRO.ds(ALCPRO.roundME(monthlyPayment));
        // Monthly figures put "(currency / Month)" between the label and the number instead of a
        // currency prefix.
        str = lab + "(" + actualCurrency + " / Month) " + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);

        x = 0;
        y = ywrite;

        lab = "Total Loan Payments: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalLoanPayments7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Total Payments: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalPayments7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Market Value of Car: ";
        val = ALCPRO.ds(ALCPRO.roundME(marketValueOfCar7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Total Cost of Ownership: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalCostOfOwnership7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Cost of Ownership: ";
        val = ALCPRO.ds(ALCPRO.roundME(costOfOwnershipBuy7));
        str = lab + "(" + actualCurrency + " / Month) " + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);

        // Second list, same row pattern: each write's returned y becomes the next row's start.
        drawLineaTitolo(canvas,paint,mTextPaint,"For a Leased Car");

        x = 0;
        y = ywrite;

        lab = "Total Upfront Costs: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalUpfrontCosts7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Net Capitalized Cost: ";
        val = ALCPRO.ds(ALCPRO.roundME(netCapitalizedCost7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);

        x = 0;
        y = ywrite;

        lab = "Residual Value: ";
        val = ALCPRO.ds(ALCPRO.roundME(residualValue7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Total Depreciation: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalDepreciation7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Monthly Lease Payment: ";
        val = ALCPRO.ds(ALCPRO.roundME(monthlyLeasePayment7));
        str = lab + "(" + actualCurrency + " / Month) " + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Total of all Lease Payment: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalOfAllLeasePayment7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Total of Lease and Upfront Costs: ";
        val = ALCPRO.ds(ALCPRO.roundME(totalOfLeaseAndUpfrontCosts7));
        str = lab + actualCurrency + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
        x = 0;
        y = ywrite;

        lab = "Cost of Ownership: ";
        val = ALCPRO.ds(ALCPRO.roundME(costOfOwnershipLease7));
        str = lab + "(" + actualCurrency + " / Month) " + val;

        ywrite = write(canvas, mTextPaint, str, x, y, w, Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);

        // The up arrow appears only once the content has been scrolled above its starting offset.
        if (scrollY < 0) {
            drawArrowUp(canvas,paint,0,w);
        }

        // The down arrow appears when the content's last row ends below viewHeight minus 30.
        int matchH = viewHeight - 30;
        if (ywrite > matchH) {
            drawArrowDown(canvas, paint, getHeight(), w);
        }

        int h = getHeight();

        // The main bars are drawn after the content, so they paint over any text that scrolls
        // beneath them.
        drawBarrePrincipali(canvas, paint, w, h, 0, 0, 1);

        // The menu is drawn last, over everything else; its animation state is advanced just
        // before it is drawn.
        if (open) {
            gestisciAnimazioneMenu(paint);
            drawMenu(canvas, paint);
        }
    }
}
