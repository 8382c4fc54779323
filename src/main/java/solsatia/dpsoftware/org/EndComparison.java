/*
 * Draws a scrollable screen that compares two loans. It lists both sets of inputs and results held
 * in inherited fields, then draws three two-bar charts for monthly payment, total interest and
 * total payment, with loan #1 as the purple bar and loan #2 as the orange one. Each onDraw pass
 * works out sizes from fontSize and the view width and clears the per-chart done flags. Each chart
 * method then sorts its pair of values with bubble_srt and scales the larger value to the full
 * width maxW. Touch and key handlers change scrollY, the menu state or the shown view, then call
 * invalidate so onDraw redraws from the new scroll offset.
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

public class EndComparison extends ALCPRO.Home {

    /**
     * Static, so one pair is shared by every instance: the adjusted press position is stored on
     * ACTION_DOWN and read back on ACTION_UP.
     */
    static private int touchX;
    static private int touchY;

    /**
     * Despite the name, each barra*W value is the x coordinate where a bar ends; every bar starts
     * at zeroW.
     */
    int barra1W;//monthly payment
    int barra21W;//interest amount
    int barra31W;//total payment
    int barra2W;//monthly payment
    int barra22W;//interest amount
    int barra32W;//total payment

    /**
     * Each range holds a sorted pair, smaller value at index 0 and larger at index 1, as returned
     * by bubble_srt.
     */
    double[] monthlyPaymentRange;
    double[] totalPaymentRange=new double[2];
    double[] interestRange;

    /**
     * Rounded text of each range end, produced by ALCPRO.roundME and formatted with ALCPRO.ds when
     * drawn.
     */
    String maxPaymentLabel;
    String minPaymentLabel;
    String minInterestLabel;
    String maxInterestLabel;
    String minTotalPaymentLabel;
    String maxTotalPaymentLabel;
    int distanzaTraBarre=0;

    /**
     * Cleared at the start of every onDraw, so each chart recomputes its widths and labels once
     * per frame.
     */
    boolean monthlyDone;
    boolean interestDone;
    boolean totalDone=false;
    /**
     * Vertical offset of the whole content; it goes negative as the user scrolls down and is reset
     * to 10 on first display or a width change.
     */
    int scrollY=10;
    /**
     * Left x of every bar; also the minimum end x, so a tiny or zero value still leaves a visible
     * stub.
     */
    int zeroW=0;
    /**
     * getWidth() is usually 0 before layout, but onDraw sets maxW to w-20 before any chart uses
     * it.
     */
    int maxW=getWidth()-20;
    /**
     * Number of entries passed to drawBarrePrincipali.
     */
    int numElementi=4;
    int aCheAnnoMiTrovo=0;
    double durata=0.0;

    /**
     * Takes focus when built so key events reach onKeyDown without a prior touch.
     */
    EndComparison(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // Sets shared inherited state that the base class's navigation code reads.
        firstTimeFMC=false;ultimoVisitato=3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() also carries pointer-index bits for multi-touch events; only the three
        // single-pointer actions below are handled.
        int action = event.getAction();
        int x=Math.round(event.getX());
        int y=Math.round(event.getY());
        switch (action) {
            // The helper returns the position to remember, which the release handler later
            // compares with the release point.
            case MotionEvent.ACTION_DOWN:
                int[] posizioneM=pointerPressedGenerico(x,y);
                EndComparison.touchX=posizioneM[0];
                EndComparison.touchY=posizioneM[1];
                break;

            // The helper returns the new scroll offset for the drag.
            case MotionEvent.ACTION_MOVE: // touch drag
                scrollY=pointerDraggedGenerico(x,y,scrollY);
                break;
            // The release handler gets both the press and release points plus the menu geometry,
            // so it can tell a tap on a menu entry from a drag.
            case MotionEvent.ACTION_UP:
                pointerReleasedGenerico(x,y,EndComparison.touchX,EndComparison.touchY,maxMenuW,altezzaMenu,fontH);
                break;
        }
    // Returning true keeps the gesture's MOVE and UP events coming to this view; invalidate makes
    // each change show at once.
    invalidate();
        return true;
    }

    // handle event
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(open){ //interruttore è true se l'utente l'ha aperto.
            gestioneTastiMenuAperto(keyCode);
        }else{ //menu chiuso
            // Back with the menu closed returns to a new Home view; firstTimeDisplay makes that
            // view reset its scroll on first draw.
            if(keyCode==KeyEvent.KEYCODE_BACK){
                posizioneMenu=1;
                open=false;firstTimeDisplay=true;
                ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
            }else{
                // Any other key is treated as scrolling with the menu closed.
                scrollY=gestioneTastiMenuChiusoGenerico(keyCode);
            }
        }
        invalidate();
        return false; //ritorna false, in modo che il sistema gestisca normalmente le chiamate(torna indietro, naviga altri menu di sistema)
    }

    // to draw:
    @Override
    protected void onDraw(Canvas canvas) {
        // Taking focus again on every frame keeps key events coming here after the menu or other
        // views had it.
        requestFocus();
        // New paints each frame; the chart helpers change p's color, so each section sets the
        // color it needs.
        Paint p=new Paint(); TextPaint tpaint=new TextPaint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true); tpaint.setAntiAlias(true);
        canvas.drawPaint(p); //sfondo bianco
        p.setTextSize(fontSize);
        // When the width changes, as on rotation, scrolling back to the top keeps the shorter or
        // longer text from being left partly scrolled off.
        if(w!=getWidth() || firstTimeDisplay){
            //cambiato orientamento o prima apertura, devo resettare ycursor
            firstTimeDisplay=false;
            scrollY=10;
            w=getWidth(); //non resetto la posizione del menu, rimane dove era
        }
        fontH=fontSize;
        // Bars are at least 20 pixels high because the gradient in drawBarraGeneric and
        // drawBarraVip has 20 rows. Example: fontSize 24 gives hBarra 28; fontSize 16 gives 20.
        if(fontH>20)hBarra=fontSize+4;
        else hBarra=20;
        maxW=w-20;
        // Forces the three chart methods to recompute widths and labels from current values and
        // maxW.
        interestDone=false;
        monthlyDone=false;
        totalDone=false;
        // Worked example: hBarra 20 gives a row step of 25 and hGraph 25*2+16 = 66 with fontSize
        // 16. A small font still gets the 60-pixel floor.
        distanzaTraBarre=hBarra+5;
        hGraph=distanzaTraBarre*2+fontSize;
        if(hGraph<60)hGraph=60;
        zeroW=30;
        // Turns the first term into months when mesiAnni is nonzero, the case the labels below
        // call years.
        if(mesiAnni==0)durata=loanTerm_1;
        else durata=loanTerm_1*12;

        // Content starts below a band one bar high plus 10 pixels, shifted by scrollY; every write
        // call returns the y for the next line.
        ywrite=scrollY+hBarra+10;
        //write title
        canvas.drawBitmap(ALCPRO.logo, w/2-ALCPRO.logo.getWidth()/2, ywrite, p);
        ywrite+=hLogo;
        if(aCheAnnoMiTrovo==0) {
            drawLineaTitolo(canvas,p,tpaint,"Input #1");
            ywrite=write(canvas, tpaint, "Loan Amount #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(loanAmount_2)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            if (mesiAnni == 0)
                ywrite=write(canvas, tpaint, "Loan Term #1: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_2)) + " months", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            else
                ywrite=write(canvas, tpaint, "Loan Term #1: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_2)) + " years", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite=write(canvas, tpaint, "Interest Rate #1: " + ALCPRO.ds(ALCPRO.roundME(interestRate_2)) + "%", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            if (downPayment_2 > 0)
                ywrite=write(canvas, tpaint, "Down Payment #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(downPayment_2)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

            drawLineaTitolo(canvas,p,tpaint,"Input #2");
            ywrite=write(canvas, tpaint, "Loan Amount #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(loanAmount_3)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            if (mesiAnni2 == 0)
                ywrite=write(canvas, tpaint, "Loan Term #2: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_3)) + " months", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            else
                ywrite=write(canvas, tpaint, "Loan Term #2: " + ALCPRO.ds(ALCPRO.roundME(loanTerm_3)) + " years", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite=write(canvas, tpaint, "Interest Rate #2: " + ALCPRO.ds(ALCPRO.roundME(interestRate_3)) + "%", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

            if (downPayment_3 > 0)
                ywrite=write(canvas, tpaint, "Down Payment #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(downPayment_3)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);

            drawLineaTitolo(canvas,p,tpaint,"Output");
            ywrite=write(canvas, tpaint, "Monthly Payment #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(monthlyPayment)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite=write(canvas, tpaint, "Monthly Payment #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(monthlyPayment2)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            // Axes and bars are drawn from the same ywrite, so each chart lines up under its two
            // text lines.
            drawAssi(canvas, p, ywrite, hGraph,maxW+2);
            drawBarreRata(canvas, p, tpaint, w, ywrite);
            // Only 30 pixels are added after each chart before the next block of text.
            ywrite += 30;
            ywrite=write(canvas, tpaint, "Total Interest #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(totalInterest)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite=write(canvas, tpaint, "Total Interest #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(totalInterest2)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            drawAssi(canvas, p, ywrite, hGraph,maxW+2);
            drawBarreInteressi(canvas, p, tpaint, w, ywrite);
            ywrite += 30;
            ywrite=write(canvas, tpaint, "Total Payment #1: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(totalPayment)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            ywrite=write(canvas, tpaint, "Total Payment #2: " + actualCurrency + ALCPRO.ds(ALCPRO.roundME(totalPayment2)), 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
            drawAssi(canvas, p, ywrite, hGraph,maxW+2);
            drawTotalPayment(canvas, p, tpaint, w, ywrite);
            ywrite = ywrite + 30;
            ywrite=write(canvas, tpaint, "Note: The purple bar refers to the first #1 loan term you have submitted as input, the orange one to the second #2 loan term.", 0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
        }
        // ywrite now marks the bottom of the content, which decides the down arrow below.
        ywrite+=fontSize;
        // A negative scrollY means content is hidden above the top edge.
        if(scrollY<0)drawArrowUp(canvas,p,0,w);
        // The down arrow shows while content still runs past the visible height.
        if(ywrite>viewHeight-30)drawArrowDown(canvas,p,getHeight(),w);

        // Drawn after the content so the main bars stay on top of scrolled text.
        drawBarrePrincipali(canvas,p,w,getHeight(),numElementi,posizioneCursore,1);
        // The menu is drawn last so it covers everything, with its animation state advanced first.
        if(open){
            gestisciAnimazioneMenu(p);
            drawMenu(canvas,p);
        }
    }

    /**
     * The vertical axis is 2 pixels wide at x 23–24 and runs 15 pixels below the baseline. The
     * horizontal baseline is 2 pixels thick at ystart+hGraph and runs from x 5 to xend.
     */
    static void drawAssi(Canvas canvas, Paint p, int ystart, int hGraph, int xend){
        p.setColor(-6118750);
        canvas.drawLine(23,ystart, 23,ystart+hGraph+15,p);//asse verticale
        canvas.drawLine(24,ystart, 24,ystart+hGraph+15,p);//asse verticale
        canvas.drawLine(5, ystart+hGraph+0, xend,ystart+hGraph+0,p);
        canvas.drawLine(5, ystart+hGraph+1, xend,ystart+hGraph+1,p);
    }
    void drawBarreRata(Canvas canvas, Paint p, TextPaint tpaint,int w, int ystart){
        // Starts 8 pixels above ystart; adding distanzaTraBarre before each bar places the two
        // rows one step apart.
        int ybarre=ystart-18+10;
        // Widths and labels are computed once per draw pass; onDraw resets monthlyDone to false, so
        // a change of width or values is picked up on the next frame.
        if(!monthlyDone){
            // Sorting puts the larger payment at index 1, so the top row always shows the larger
            // amount in this chart.
            monthlyPaymentRange=bubble_srt(monthlyPayment,monthlyPayment2);

            // The larger value always maps to maxW. Example: payments 500 and 1000 with maxW 300
            // give ends 300 and 150. If both are 0, 0/0 is NaN, which casts to 0 and is raised to
            // zeroW.
            barra1W= (int)((maxW*monthlyPaymentRange[1])/monthlyPaymentRange[1]);
            barra2W=(int)((maxW*monthlyPaymentRange[0])/monthlyPaymentRange[1]);
            // Keeps every bar end at or right of its start at zeroW.
            if(barra1W<zeroW)barra1W=zeroW;
            if(barra2W<zeroW)barra2W=zeroW;
            maxPaymentLabel=ALCPRO.roundME(monthlyPaymentRange[1]);
            minPaymentLabel=ALCPRO.roundME(monthlyPaymentRange[0]);
            monthlyDone=true;
        }
        // The same bitmap is drawn at the left of each chart, 5 pixels below its top.
        canvas.drawBitmap(ALCPRO.years, 0, ystart+5,p ); p.setColor(Color.DKGRAY);
        ybarre+=distanzaTraBarre;
        // The top row is the larger payment; it is purple only when that payment is loan #1's.
        if(monthlyPaymentRange[1]==monthlyPayment){
            //disegna barra piu pesante viola
            drawBarraVip(canvas, p, zeroW, ybarre, barra1W);
        } else {
            //barra2 piu pesante arancio
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra1W);
        }
        //scrivi max payment
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint, actualCurrency+ ALCPRO.ds(maxPaymentLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
        // The second row holds the smaller payment.
        ybarre+=distanzaTraBarre;
        // When both payments are equal the first row already took the purple bar, so this one is
        // drawn orange.
        if(monthlyPaymentRange[0]==monthlyPayment && monthlyPaymentRange[1]!=monthlyPayment){
            //disegna barra piu leggera viola
            drawBarraVip(canvas, p, zeroW, ybarre, barra2W);
        }else{
            //barra2 piu leggera arancio
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra2W);
        }
        //scrivi min payment
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint, actualCurrency+ALCPRO.ds(minPaymentLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
    }

    /**
     * Same layout as drawBarreRata, but the smaller total interest is drawn on the top row and the
     * larger on the second.
     */
    void drawBarreInteressi(Canvas canvas, Paint p, TextPaint tpaint,int w, int ystart){
        // Records that the top row took the purple bar, so equal interests give purple then orange
        // rather than two purple bars.
        boolean disegnaBarraViola=false;
        int ybarre=ystart-18+10;
        if(!interestDone){
            interestRange=bubble_srt(totalInterest,totalInterest2);
            // barra22W is the end of the larger value's bar and is always maxW unless both values
            // are 0.
            barra22W= (int)((maxW*interestRange[1])/interestRange[1]);
            barra21W=(int)((maxW*interestRange[0])/interestRange[1]);
            if(barra21W<zeroW)barra21W=zeroW;
            if(barra22W<zeroW)barra22W=zeroW;
            maxInterestLabel=ALCPRO.roundME(interestRange[1]);
            minInterestLabel=ALCPRO.roundME(interestRange[0]);
            interestDone=true;
        }
        canvas.drawBitmap(ALCPRO.years, 0, ystart+5,p ); p.setColor(Color.DKGRAY);
        ybarre+=distanzaTraBarre;
        // Top row is the smaller interest, purple when it belongs to loan #1, including when the
        // two are equal.
        if(interestRange[0]==totalInterest){
            //disegna barra piu leggera viola
            drawBarraVip(canvas, p, zeroW, ybarre, barra21W);
            disegnaBarraViola=true;
        }else{
            //barra2 leggera arancio
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra21W);
        }
        //write min interest
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint, actualCurrency+ALCPRO.ds(minInterestLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
        ybarre += distanzaTraBarre;
        // The larger interest is purple only if it is loan #1's and the top row was not already
        // purple.
        if(interestRange[1]==totalInterest && disegnaBarraViola==false) {
            //disegna barra piu pesante viola
            drawBarraVip(canvas, p, zeroW, ybarre, barra22W);
        }else{
            //barra2 pesante arancio
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra22W);
        }
        //write max interest
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint, actualCurrency+ALCPRO.ds(maxInterestLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
    }

    /**
     * Same scheme as drawBarreInteressi for total payments: smaller value on top, larger below,
     * one purple bar at most.
     */
    void drawTotalPayment(Canvas canvas, Paint p, TextPaint tpaint,int w, int ystart){
        boolean disegnaBarraViola=false;
        int ybarre=ystart-18+10;
        // onDraw resets totalDone like monthlyDone and interestDone, so a change of width is
        // picked up on the next frame.
        if(!totalDone){ //primo accesso
            totalPaymentRange=bubble_srt(totalPayment,totalPayment2);
            // Example: totals 12000 and 18000 with maxW 300 give ends 200 for the smaller and 300
            // for the larger.
            barra32W= (int)((maxW*totalPaymentRange[1])/totalPaymentRange[1]);
            barra31W=(int)((maxW*totalPaymentRange[0])/totalPaymentRange[1]);
            if(barra31W<zeroW)barra31W=zeroW;
            if(barra32W<zeroW)barra32W=zeroW;
            maxTotalPaymentLabel=ALCPRO.roundME(totalPaymentRange[1]);
            minTotalPaymentLabel=ALCPRO.roundME(totalPaymentRange[0]);
            totalDone=true;
        }
        canvas.drawBitmap(ALCPRO.years, 0, ystart+5,p ); p.setColor(Color.DKGRAY);
        ybarre+=distanzaTraBarre;
        // Equal totals match here first, so loan #1 takes the top row.
        if(totalPaymentRange[0]==totalPayment){
            //disegna piu leggero viola
            drawBarraVip(canvas, p, zeroW, ybarre, barra31W);
            disegnaBarraViola=true;
        }else{
            //barra 2 leggero arancio
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra31W);
        }
        //write min payment
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint, actualCurrency+ALCPRO.ds(minTotalPaymentLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
        ybarre += distanzaTraBarre;
        // The flag keeps the second row orange when the top row already went to loan #1.
        if(totalPaymentRange[1]==totalPayment && disegnaBarraViola==false) {
            //disegna viola piu pesante
            drawBarraVip(canvas, p, zeroW, ybarre, barra32W);
        }else{
            //barra2 arancio piu pesante
            drawBarraGeneric(canvas, p, zeroW, ybarre, barra32W);
        }
        //write max total payment
        p.setColor(Color.DKGRAY);
        write(canvas, tpaint,actualCurrency+ALCPRO.ds(maxTotalPaymentLabel), zeroW+5, ybarre, w, Alignment.ALIGN_NORMAL, Color.DKGRAY,Typeface.DEFAULT);
    }

    /**
     * Fills a bar from xstart to xend with 20 one-pixel lines, each in its own color, for a
     * vertical shading. Rows past 20 reuse the last color, then a gray bottom and right edge are
     * added.
     */
    void drawBarraGeneric(Canvas canvas, Paint p, int xstart, int ystart, int xend){
        p.setColor(0xFFFF9933);
        canvas.drawLine(xstart,ystart, xend,ystart,p);
        p.setColor(0xFFFF9933); canvas.drawLine(xstart,ystart+1, xend,ystart+1,p);
        p.setColor(0xFFFF9933); canvas.drawLine(xstart,ystart+2, xend,ystart+2,p);
        p.setColor(0xFFFF9933); canvas.drawLine(xstart,ystart+3, xend,ystart+3,p);
        p.setColor(0xFFFF9933); canvas.drawLine(xstart,ystart+4, xend,ystart+4,p);
        p.setColor(0xFFFF9F3F); canvas.drawLine(xstart,ystart+5, xend,ystart+5,p);
        p.setColor(0xFFFFA64E); canvas.drawLine(xstart,ystart+6, xend,ystart+6,p);
        p.setColor(0xFFFFAC5C); canvas.drawLine(xstart,ystart+7, xend,ystart+7,p);
        p.setColor(0xFFFFB168); canvas.drawLine(xstart,ystart+8, xend,ystart+8,p);
        p.setColor(0xFFFFB36F); canvas.drawLine(xstart,ystart+9, xend,ystart+9,p);
        p.setColor(0xFFFFB36F); canvas.drawLine(xstart,ystart+10, xend,ystart+10,p);
        p.setColor(0xFFFFB06C); canvas.drawLine(xstart,ystart+11, xend,ystart+11,p);
        p.setColor(0xFFFFA45C); canvas.drawLine(xstart,ystart+12, xend,ystart+12,p);
        p.setColor(0xFFFF9C50); canvas.drawLine(xstart,ystart+13, xend,ystart+13,p);
        p.setColor(0xFFFF9344); canvas.drawLine(xstart,ystart+14, xend,ystart+14,p);
        p.setColor(0xFFFF8936); canvas.drawLine(xstart,ystart+15, xend,ystart+15,p);
        p.setColor(0xFFFF7F26); canvas.drawLine(xstart,ystart+16, xend,ystart+16,p);
        p.setColor(0xFFFF7F18); canvas.drawLine(xstart,ystart+17, xend,ystart+17,p);
        p.setColor(0xFFFF6D0B); canvas.drawLine(xstart,ystart+18, xend,ystart+18,p);
        p.setColor(0xFFFF6D0B); canvas.drawLine(xstart,ystart+19, xend,ystart+19,p);
        // For taller bars the remaining rows up to hBarra reuse the color left in p by row 19.
        if(hBarra>20)for (int i=20;i<hBarra;i++)canvas.drawLine(xstart,ystart+i, xend,ystart+i,p);
        //bordo
        p.setColor(0xFFCCCCCC);
        // The border runs one pixel inside the bar's ends: the bottom edge starts at xstart+1 and
        // the right edge is at xend-1.
        canvas.drawLine(xstart+1,ystart+hBarra, xend,ystart+hBarra,p);
        canvas.drawLine(xend-1,ystart+1, xend-1,ystart+hBarra+1,p);
    }
    /**
     * Same shape as drawBarraGeneric with the purple shading, used for the bar that belongs to
     * loan #1.
     */
    void drawBarraVip(Canvas canvas, Paint p, int xstart, int ystart, int xend){
        p.setColor(0XFFCC0066);
        canvas.drawLine(xstart,ystart, xend,ystart,p);
        p.setColor(0XFFCC0066); canvas.drawLine(xstart,ystart+1, xend,ystart+1,p);
        p.setColor(0XFFCC0066); canvas.drawLine(xstart,ystart+2, xend,ystart+2,p);
        p.setColor(0XFFCC0066); canvas.drawLine(xstart,ystart+3, xend,ystart+3,p);
        p.setColor(0XFFCC0066); canvas.drawLine(xstart,ystart+4, xend,ystart+4,p);
        p.setColor(0XFFCC0F6F); canvas.drawLine(xstart,ystart+5, xend,ystart+5,p);
        p.setColor(0XFFD3227B); canvas.drawLine(xstart,ystart+6, xend,ystart+6,p);
        p.setColor(0XFFDA3791); canvas.drawLine(xstart,ystart+7, xend,ystart+7,p);
        p.setColor(0XFFDD5599); canvas.drawLine(xstart,ystart+8, xend,ystart+8,p);
        p.setColor(0XFFDD5699); canvas.drawLine(xstart,ystart+9, xend,ystart+9,p);
        p.setColor(0XFFDC5297); canvas.drawLine(xstart,ystart+10, xend,ystart+10,p);
        p.setColor(0XFFDB4B93); canvas.drawLine(xstart,ystart+11, xend,ystart+11,p);
        p.setColor(0XFFD9438F); canvas.drawLine(xstart,ystart+12, xend,ystart+12,p);
        p.setColor(0XFFD73988); canvas.drawLine(xstart,ystart+13, xend,ystart+13,p);
        p.setColor(0XFFD52E81); canvas.drawLine(xstart,ystart+14, xend,ystart+14,p);
        p.setColor(0XFFD2217A); canvas.drawLine(xstart,ystart+15, xend,ystart+15,p);
        p.setColor(0XFFD01572); canvas.drawLine(xstart,ystart+16, xend,ystart+16,p);
        p.setColor(0XFFCE0A6C); canvas.drawLine(xstart,ystart+17, xend,ystart+17,p);
        p.setColor(0XFFCE0A6C); canvas.drawLine(xstart,ystart+18, xend,ystart+18,p);
        p.setColor(0XFFCE0A6C); canvas.drawLine(xstart,ystart+19, xend,ystart+19,p);
        // Extra rows for tall bars repeat row 19's color here too.
        if(hBarra>20)for (int i=20;i<hBarra;i++)canvas.drawLine(xstart,ystart+i, xend,ystart+i,p);
        //bordo
        p.setColor(0xFFCCCCCC);
        canvas.drawLine(xstart+1,ystart+hBarra, xend,ystart+hBarra,p);
        canvas.drawLine(xend-1,ystart+1, xend-1,ystart+hBarra+1,p);

    }

    /**
     * Returns a new two-element array in ascending order; a two-item bubble sort makes one compare
     * and at most one swap. Example: (1200, 800) gives [800, 1200].
     */
    static double[] bubble_srt(double a, double b){
        double t;
        double array[]=new double[2];
        array[0]=a;array[1]=b;
        int n=2;
        for(int i=0; i<n; i++){
            for(int j=1; j<(n-i); j++){
                // Strict comparison: equal values, or any NaN, keep their given order.
                if(array[j-1] > array[j]){
                    t = array[j-1];
                    array[j-1] = array[j];
                    array[j] = t;
                }
            }
        }
        return array;
    }

}
