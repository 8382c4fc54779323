/*
 * Builds a summary of the last calculation and sends it either as an email with HTML attachments
 * or as SMS, and draws the form that collects the recipient, CC, subject and body. createBody
 * fills bodyCalculated with plain text from the static results of the screen that ultimoVisitato
 * names. On an email send, appendBodyCalculatedEmail and appendExtraForEmailOnly build
 * bodyEmailExtended, and createFileToSend writes that HTML to disk. onDraw lays the form out top
 * to bottom on each frame and stores each field's y position and height in static fields, so
 * onTouchEvent hit-tests against the last frame drawn. The send thread sets condizione and
 * alertOnOff, which onDraw reads to pick the alert and the spinner.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.telephony.SmsManager;
import android.text.Layout.Alignment;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SendMail extends ALCPRO.Home {

	/**
	 * Number of focusable rows (mode, attachments, To, CC, Subject, Body, Send). It bounds cursor
	 * movement and is passed to drawBarrePrincipali.
	 */
	int numElementi = 7;
	/**
	 * Top y of each form row, written by onDraw and read by the touch handlers. touchX and touchY
	 * hold the press origin used for the tap test. hAlert is the alert offset returned by the
	 * alert drag and key handlers.
	 */
	private static int posPrimoCampoTesto, posSecondoCampoTesto, posTerzoCampoTesto, posQuartoCampoTesto,
			posQuintoCampoTesto, posSestoCampoTesto, posSettimoCampoTesto, scrollOffset, hAlert = 10, touchX, touchY;
	/**
	 * ywriteTemp is scratch space for one field's measured text height. ywriteTemp2 to ywriteTemp5
	 * keep the drawn heights of the To, CC, Subject and Body boxes for hit-testing, and are zeroed
	 * whenever the send mode changes.
	 */
	static int ywriteTemp, ywriteTemp2, ywriteTemp3, ywriteTemp4, ywriteTemp5;

	/**
	 * Replaces bodyCalculated for screens 1, 3, 5, 6 and 7. For any other ultimoVisitato value it
	 * leaves the previous text in place, so an empty bodyCalculated is what the send thread reads
	 * as no calculation done. The constructor calls it, so the body preview is ready for the first
	 * draw.
	 */
	static void createBody(){

		Log.v("ULTIMO","visitati "+ultimoVisitato);
	
		// Each case reads the static inputs of its own screen plus the shared result fields, and
		// formats amounts with actualCurrency, roundME and ds.
		switch(ultimoVisitato){
		case 1:{
			bodyCalculated = "\n\n---INPUT---";
			bodyCalculated += "\nLoan Amount: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanAmount_1));
			// When mesiAnni is 0 the term was entered in months and is rounded. Otherwise it is
			// shown in years without rounding.
			if (mesiAnni == 0)
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanTerm_1))+" months";
			else
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(FindMonthlyPayments.loanTerm_1)+" years";
			bodyCalculated += "\nInterest Rate: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.interestRate_1))+" %";
			// The down payment is formatted without roundME, unlike the loan amount above it.
			bodyCalculated += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindMonthlyPayments.downPayment_1)+" ";
			bodyCalculated += "\n\n---OUTPUT---";
			bodyCalculated += "\nMonthly Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment));
			bodyCalculated += "\nTotal Interest: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest));
			bodyCalculated += "\nTotal Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment));

		}break;

		case 3:{

			bodyCalculated = "\n\n---INPUT---";
			// Comparison screen: loan #1 comes from FindComparison_1 and loan #2 from
			// FindComparison_2, each with its own unit flag.
			bodyCalculated += "\nLoan Amount #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.loanAmount_2));
			if (mesiAnni == 0)
				bodyCalculated += "\nLoan Term #1: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.loanTerm_2))+" months";
			else
				bodyCalculated += "\nLoan Term #1: "+ALCPRO.ds(FindComparison_1.loanTerm_2)+" years";
			bodyCalculated += "\nInterest Rate #1: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.interestRate_2))+" %";
			bodyCalculated += "\nDown Payment #1: "+actualCurrency+ALCPRO.ds(FindComparison_1.downPayment_2)+" ";
			bodyCalculated += "\nLoan Amount #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.loanAmount_3));
			// The second loan uses mesiAnni2, so the two terms can be shown in different units.
			if (mesiAnni2 == 0)
				bodyCalculated += "\nLoan Term #2: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.loanTerm_3))+" months";
			else
				bodyCalculated += "\nLoan Term #2: "+ALCPRO.ds(FindComparison_2.loanTerm_3)+" years";
			bodyCalculated += "\nInterest Rate #2: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.interestRate_3))+" %";
			bodyCalculated += "\nDown Payment #2: "+actualCurrency+ALCPRO.ds(FindComparison_2.downPayment_3)+" ";
			bodyCalculated += "\n\n---OUTPUT---";
			// Loan #1 results use the same shared fields as screen 1. Loan #2 uses the fields that
			// end in 2.
			bodyCalculated += "\nMonthly Payment #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment));
			bodyCalculated += "\nTotal Interest #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest));
			bodyCalculated += "\nTotal Payment #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment));
			bodyCalculated += "\n\nMonthly Payment #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment2));
			bodyCalculated += "\nTotal Interest #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest2));
			bodyCalculated += "\nTotal Payment #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment2));

		}break;

		case 5:{

			bodyCalculated = "\n\n---INPUT---";
			// Affordability screen: the monthly payment is an input here, and the only output is
			// the affordable loan amount.
			bodyCalculated += "\nMonthly Payment: "+actualCurrency+ALCPRO.ds(FindAffordability.monthlyPayment_5);
			if (mesiAnni == 0)
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindAffordability.loanTerm_5))+" months";
			else
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(FindAffordability.loanTerm_5)+" years";
			bodyCalculated += "\nInterest Rate: "+ALCPRO.ds(FindAffordability.interestRate_5)+" %";
			bodyCalculated += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindAffordability.downPayment_5);
			bodyCalculated += "\n\n---OUTPUT---";
			bodyCalculated += "\nApproximate loan amount that you can afford, including down payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(loanAmountAfford));
	
		}break;

		case 6:{

			bodyCalculated = "\n\n---INPUT---";
			// weekMonthYears 1 gives the weekly label, 2 the monthly label, and any other value
			// the yearly label. The distance value is printed as is.
			if(weekMonthYears==1)
				bodyCalculated += "\nWeekly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6;
				else if(weekMonthYears==2)
					bodyCalculated += "\nMonthly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6;
				else
					bodyCalculated += "\nYearly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6;
			bodyCalculated += "\nAverage Fuel Cost ("+FindFuel.gallonLiter+"): "+ FindFuel.fuelCost_6;
			bodyCalculated += "\n"+FindFuel.milesKm+" Per "+FindFuel.gallonLiter+" For Car #1: "+FindFuel.mpg1_6;
			bodyCalculated += "\n"+FindFuel.milesKm+" Per "+FindFuel.gallonLiter+" For Car #2: "+FindFuel.mpg2_6;
			bodyCalculated += "\n\n---OUTPUT---";
			bodyCalculated += "\nMonthly Cost For Car #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(EndFuel.monthlyCost));
			bodyCalculated += "\nMonthly Cost For Car #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(EndFuel.monthlyCost2));
			// The car with the higher distance-per-fuel figure is named as the saver, and saving
			// is the other car's monthly cost minus its own. Example: costs 120 and 150 with car
			// #1 more efficient give 30 a month and 360 a year. Equal figures fall to the car #2
			// branch.
			if(FindFuel.mpg1_6>FindFuel.mpg2_6){
				double saving = EndFuel.monthlyCost2 - EndFuel.monthlyCost;
				bodyCalculated += "\nWith Car #1 you will save "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving))+" in a month and "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving*12))+" in a year.";
			}else{
				double saving = EndFuel.monthlyCost - EndFuel.monthlyCost2;
				bodyCalculated += "\nWith Car #2 you will save "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving))+" in a month and "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving*12))+" in a year.";
			}
		}break;

		case 7:{

			bodyCalculated = "\n\n---INPUT---";
			// Lease-versus-buy reuses the FindMonthlyPayments inputs for price, term, rate and
			// down payment, and adds the lease fee and residual value from FindLease_VS_Buy.
			bodyCalculated += "\nPrice of Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanAmount_1));
			if (mesiAnni == 0)
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanTerm_1))+" months";
			else
				bodyCalculated += "\nLoan Term: "+ALCPRO.ds(FindMonthlyPayments.loanTerm_1)+" years";
			bodyCalculated += "\nInterest Rate: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.interestRate_1))+" %";
			bodyCalculated += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindMonthlyPayments.downPayment_1)+" ";
			bodyCalculated += "\nAcquisition Fee: "+actualCurrency+ALCPRO.ds(FindLease_VS_Buy.acquisitionFee_7)+" ";
			bodyCalculated += "\nResidual Value: "+actualCurrency+ALCPRO.ds(FindLease_VS_Buy.residualValue_7)+" ";

			bodyCalculated += "\n\n---OUTPUT---";

			bodyCalculated += "\n\n---For a New Car---";
			// The first total-cost line uses roundMEtoInt. The later total-cost line uses roundME.
			bodyCalculated += "\nTotal Cost of Ownership: "+actualCurrency+ALCPRO.ds(ALCPRO.roundMEtoInt(totalCostOfOwnership7));

			bodyCalculated += "\nMonthly Payment for Buying the Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment));
			bodyCalculated += "\nNet Amount Financed: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(netAmountFinanced7));
			bodyCalculated += "\nMonthly Payment: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(monthlyPayment));
			bodyCalculated += "\nTotal Loan Payments: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalLoanPayments7));
			bodyCalculated += "\nTotal Payments: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayments7));
			bodyCalculated += "\nMarket Value of Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(marketValueOfCar7));
			bodyCalculated += "\nTotal Cost of Ownership: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalCostOfOwnership7));
			bodyCalculated += "\nCost of Ownership: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(costOfOwnershipBuy7));

			// Lease results come from the shared fields that end in 7, in the same order the HTML
			// version prints them.
			bodyCalculated += "\n\n---For a Leased Car---";
			bodyCalculated += "\nTotal Upfront Costs: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalUpfrontCosts7));
			bodyCalculated += "\nNet Capitalized Cost: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(netCapitalizedCost7));
			bodyCalculated += "\nResidual Value: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(residualValue7));
			bodyCalculated += "\nTotal Depreciation: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalDepreciation7));
			bodyCalculated += "\nMonthly Lease Payment: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(monthlyLeasePayment7));
			bodyCalculated += "\nTotal of all Lease Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalOfAllLeasePayment7));
			bodyCalculated += "\nTotal of Lease and Upfront Costs: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalOfLeaseAndUpfrontCosts7));
			bodyCalculated += "\nCost of Ownership: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(costOfOwnershipLease7));

		}

		}

	}
	
	/**
	 * Starts bodyEmailExtended again from an HTML head and a two-column table. Inputs go in the
	 * left cell and outputs in the right cell, using two switches on the same ultimoVisitato. It
	 * leaves body and html open, so appendExtraForEmailOnly must run after it to finish the
	 * document.
	 */
	static void appendBodyCalculatedEmail(){
		bodyEmailExtended = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"></head>\n<body>\n";
		bodyEmailExtended += "<table style=\"border: 1px solid #94b6d2;\" width=\"100%\" >\n <tr>\n   <td style=\"background-color:#94b6d2;\" width=\"50%\"><strong>INPUT</strong></td>\n <td style=\"background-color:#94b6d2;\" width=\"50%\"><strong>OUTPUT</strong></td>\n</tr>\n<tr>\n<td style=\"background-color:#EEEEEE;\">";
		
		// Same input lines as createBody, each ending in a <br> because the embedded newlines are
		// plain whitespace in HTML.
		switch(ultimoVisitato){
		case 1:{

			bodyEmailExtended += "\nLoan Amount: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanAmount_1))+"<br>\n";
			if (mesiAnni == 0)
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanTerm_1))+" months<br>\n";
			else
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(FindMonthlyPayments.loanTerm_1)+" years<br>\n";
			bodyEmailExtended += "\nInterest Rate: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.interestRate_1))+" %<br>\n";
			bodyEmailExtended += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindMonthlyPayments.downPayment_1)+" <br>\n";

		}break;

		case 3:{

			bodyEmailExtended += "\nLoan Amount #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.loanAmount_2))+"<br>\n";
			if (mesiAnni == 0)
				bodyEmailExtended += "\nLoan Term #1: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.loanTerm_2))+" months<br>\n";
			else
				bodyEmailExtended += "\nLoan Term #1: "+ALCPRO.ds(FindComparison_1.loanTerm_2)+" years<br>\n";
			bodyEmailExtended += "\nInterest Rate #1: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_1.interestRate_2))+" %<br>\n";
			bodyEmailExtended += "\nDown Payment #1: "+actualCurrency+ALCPRO.ds(FindComparison_1.downPayment_2)+" <br>\n";
			bodyEmailExtended += "\nLoan Amount #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.loanAmount_3))+"<br>\n";
			if (mesiAnni2 == 0)
				bodyEmailExtended += "\nLoan Term #2: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.loanTerm_3))+" months<br>\n";
			else
				bodyEmailExtended += "\nLoan Term #2: "+ALCPRO.ds(FindComparison_2.loanTerm_3)+" years<br>\n";
			bodyEmailExtended += "\nInterest Rate #2: "+ALCPRO.ds(ALCPRO.roundME(FindComparison_2.interestRate_3))+" %<br>\n";
			bodyEmailExtended += "\nDown Payment #2: "+actualCurrency+ALCPRO.ds(FindComparison_2.downPayment_3)+" <br>\n";


		}break;

		case 5:{

			bodyEmailExtended += "\nMonthly Payment: "+actualCurrency+ALCPRO.ds(FindAffordability.monthlyPayment_5)+"<br>\n";
			if (mesiAnni == 0)
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindAffordability.loanTerm_5))+" months<br>\n";
			else
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(FindAffordability.loanTerm_5)+" years<br>\n";
			bodyEmailExtended += "\nInterest Rate: "+ALCPRO.ds(FindAffordability.interestRate_5)+" %<br>\n";
			bodyEmailExtended += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindAffordability.downPayment_5)+"<br>\n";

		}break;

		case 6:{

			if(weekMonthYears==1)
				bodyEmailExtended += "\nWeekly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6+"<br>\n";
			else if(weekMonthYears==2)
				bodyEmailExtended += "\nMonthly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6+"<br>\n";
			else
				bodyEmailExtended += "\nYearly Driven "+FindFuel.milesKm+": "+ FindFuel.drivenMiles_6+"<br>\n";
			bodyEmailExtended += "\nAverage Fuel Cost ("+FindFuel.gallonLiter+"): "+ FindFuel.fuelCost_6+"<br>\n";
			bodyEmailExtended += "\n"+FindFuel.milesKm+" Per "+FindFuel.gallonLiter+" For Car #1: "+FindFuel.mpg1_6+"<br>\n";
			bodyEmailExtended += "\n"+FindFuel.milesKm+" Per "+FindFuel.gallonLiter+" For Car #2: "+FindFuel.mpg2_6+"<br>\n";
		}break;

		case 7:{

			bodyEmailExtended += "\nPrice of Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanAmount_1))+"<br>\n";
			if (mesiAnni == 0)
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.loanTerm_1))+" months<br>\n";
			else
				bodyEmailExtended += "\nLoan Term: "+ALCPRO.ds(FindMonthlyPayments.loanTerm_1)+" years<br>\n";
			bodyEmailExtended += "\nInterest Rate: "+ALCPRO.ds(ALCPRO.roundME(FindMonthlyPayments.interestRate_1))+" %<br>\n";
			bodyEmailExtended += "\nDown Payment: "+actualCurrency+ALCPRO.ds(FindMonthlyPayments.downPayment_1)+" <br>\n";
			bodyEmailExtended += "\nAcquisition Fee: "+actualCurrency+ALCPRO.ds(FindLease_VS_Buy.acquisitionFee_7)+" <br>\n";
			bodyEmailExtended += "\nResidual Value: "+actualCurrency+ALCPRO.ds(FindLease_VS_Buy.residualValue_7)+" <br>\n";

		}

		}

		// Closes the input cell and opens the output cell, so it must stay between the two
		// switches. Screens not listed leave both cells empty.
		bodyEmailExtended += "</td>\n  <td style=\"background-color:#EEEEEE;\">\n";
	
		switch(ultimoVisitato){
		case 1:{

			bodyEmailExtended += "\nMonthly Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment))+" <br>\n";
			bodyEmailExtended += "\nTotal Interest: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest))+" <br>\n";
			bodyEmailExtended += "\nTotal Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment))+" <br>\n";

		}break;

		case 3:{
			
			bodyEmailExtended += "\nMonthly Payment #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment))+" <br>\n";
			bodyEmailExtended += "\nTotal Interest #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest))+" <br>\n";
			bodyEmailExtended += "\nTotal Payment #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment))+" <br>\n";
			bodyEmailExtended += "\n\nMonthly Payment #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment2))+" <br>\n";
			bodyEmailExtended += "\nTotal Interest #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalInterest2))+" <br>\n";
			bodyEmailExtended += "\nTotal Payment #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayment2))+" <br>\n";

		}break;

		case 5:{

			bodyEmailExtended += "\nApproximate loan amount that you can afford, including down payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(loanAmountAfford))+" <br>\n";
			
		}break;

		case 6:{

			bodyEmailExtended += "\nMonthly Cost For Car #1: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(EndFuel.monthlyCost))+" <br>\n";
			bodyEmailExtended += "\nMonthly Cost For Car #2: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(EndFuel.monthlyCost2))+" <br>\n";
			// Same saving rule as the plain-text body: the more efficient car is named, and the
			// yearly figure is twelve times the monthly one.
			if(FindFuel.mpg1_6>FindFuel.mpg2_6){
				double saving = EndFuel.monthlyCost2 - EndFuel.monthlyCost;
				bodyEmailExtended += "<br><br>\nWith Car #1 you will save "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving))+" in a month and "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving*12))+" in a year.";
			}else{
				double saving = EndFuel.monthlyCost - EndFuel.monthlyCost2;
				bodyEmailExtended += "<br><br>\nWith Car #2 you will save "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving))+" in a month and "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(saving*12))+" in a year.";
			}
		}break;

		case 7:{

			bodyEmailExtended += "\n\n---For a New Car--- <br>\n";
			bodyEmailExtended += "\nTotal Cost of Ownership: "+actualCurrency+ALCPRO.ds(ALCPRO.roundMEtoInt(totalCostOfOwnership7))+" <br>\n";

			bodyEmailExtended += "\nMonthly Payment for Buying the Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(monthlyPayment))+" <br>\n";
			bodyEmailExtended += "\nNet Amount Financed: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(netAmountFinanced7))+" <br>\n";
			bodyEmailExtended += "\nMonthly Payment: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(monthlyPayment))+" <br>\n";
			bodyEmailExtended += "\nTotal Loan Payments: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalLoanPayments7))+" <br>\n";
			bodyEmailExtended += "\nTotal Payments: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalPayments7))+" <br>\n";
			bodyEmailExtended += "\nMarket Value of Car: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(marketValueOfCar7))+" <br>\n";
			bodyEmailExtended += "\nTotal Cost of Ownership: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalCostOfOwnership7))+" <br>\n";
			bodyEmailExtended += "\nCost of Ownership: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(costOfOwnershipBuy7))+" <br>\n";

			bodyEmailExtended += "\n\n---For a Leased Car--- <br>\n";
			bodyEmailExtended += "\nTotal Upfront Costs: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalUpfrontCosts7))+" <br>\n";
			bodyEmailExtended += "\nNet Capitalized Cost: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(netCapitalizedCost7))+" <br>\n";
			bodyEmailExtended += "\nResidual Value: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(residualValue7))+" <br>\n";
			bodyEmailExtended += "\nTotal Depreciation: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalDepreciation7))+" <br>\n";
			bodyEmailExtended += "\nMonthly Lease Payment: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(monthlyLeasePayment7))+" <br>\n";
			bodyEmailExtended += "\nTotal of all Lease Payment: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalOfAllLeasePayment7))+" <br>\n";
			bodyEmailExtended += "\nTotal of Lease and Upfront Costs: "+actualCurrency+ALCPRO.ds(ALCPRO.roundME(totalOfLeaseAndUpfrontCosts7))+" <br>\n";
			bodyEmailExtended += "\nCost of Ownership: ("+actualCurrency+" / Month) "+ALCPRO.ds(ALCPRO.roundME(costOfOwnershipLease7))+" <br>\n";
		}

		}

		bodyEmailExtended +="</td>\n</tr>\n";
		// The user's own body text gets a full-width row spanning both columns, but only when it
		// is not empty.
		if(!body.equals(""))
		bodyEmailExtended +=	"  <tr>\n    <td colspan=\"2\" style=\"background-color:#EEEEEE;\">"+body+"</td>\n  </tr>\n";

		// Only the table is closed here. The footer that closes body and html is added by
		// appendExtraForEmailOnly.
		bodyEmailExtended +=	"</table><br>";

	}
	
	
	/**
	 * Must follow appendBodyCalculatedEmail because it only appends. The amortization schedule is
	 * added only for screen 1, and then the footer closes the document.
	 */
	static void appendExtraForEmailOnly(){
		if(ultimoVisitato==1)
			tabellaAmmortamento();

		bodyEmailExtended += "Data computed by <a href=\"http://loancalculator.example\">Auto Loan Calculator PRO</a></body></html>";
	}

	/**
	 * Appends a four-column schedule (payment number, interest, principal, balance) grouped by
	 * year, with an interest total after each year. It uses loanTerm_1, interessi, monthlyPayment
	 * and the stored starting balance from shared state.
	 */
	static void tabellaAmmortamento(){

		bodyEmailExtended += "<table style=\"border: 1px solid #94b6d2;\" width=\"100%\">\n"+
				"<tr>\n"+
				"\t<td style=\"background-color:#94b6d2;\" width=\"25%\"><b>PAYMENT #</b></td>\n"+
				"\t<td style=\"background-color:#94b6d2;\" width=\"25%\"><b>INTEREST</b></td>\n"+
				"\t<td style=\"background-color:#94b6d2;\" width=\"25%\"><b>PRINCIPAL</b></td>\n"+
				"\t<td style=\"background-color:#94b6d2;\" width=\"25%\"><b>BALANCE</b></td>\n"+
				"</tr>\n";

		// inizio creazione tabella ammortamento
		double anni;

		// A term in months is turned into a year count through roundMEtoIntEccesso, whose string
		// result is parsed back to a double. A term in years is used directly.
		if (mesiAnni == 0)
			anni = Double.parseDouble(ALCPRO.roundMEtoIntEccesso(loanTerm_1 / 12.0));
		else
			anni = loanTerm_1;

		// 1-based year number, used for the heading row and to bound the month loop.
		int anno = 0;

		for (int aa = 0; aa < anni; aa++) {// inizio FOR anni

			// each year restarts the schedule from the stored balance
			double balance = SendMail.balance;

			anno++;
			bodyEmailExtended += "<tr>\n<td colspan=\"4\"><div align=\"center\"><b>Year #" + (anno)
					+ "</b></div></td>\n</tr>\n";

			double yearlyInterest = 0.0;

			// Months are replayed from 1 up to the end of the current year, so that year's opening
			// balance is reached again. Only months inside the year produce rows and add to
			// yearlyInterest.
			for (int y = 1; y <= (anno * 12); y++) {

				// The month's interest is interessi times the current balance. Example: balance
				// 10000 at 0.005 gives 50 interest, a monthly payment of 200 gives 150 principal,
				// and the balance becomes 9850.
				double interestYear = interessi * balance;

				// Only months after (anno-1)*12 count toward this year's total, and they are added
				// before the display clamps below.
				if (y > (anno - 1) * 12)
					yearlyInterest += interestYear;

				double payment = monthlyPayment - interestYear;

				balance -= payment;

				// Negative interest and principal are shown as 0. This happens after the balance
				// has already been reduced, so it changes only the printed value.
				if (interestYear < 0)
					interestYear = 0;
				if (payment < 0)
					payment = 0;

				// numerazione righe tabella in base al numero di mesi totali
				if (mesiAnni == 0)//se ho inserito i mesi
				{
					// The balance is forced to 0 in the last month or when it goes negative, so
					// the final row reads 0 instead of a rounding remainder.
					if (balance < 0 || y == loanTerm_1)
						balance = 0;

					// Rows are written for months inside the current year that do not pass the
					// term. Example: with loanTerm_1 = 18, year 2 writes months 13 to 18 only.
					if (y > ((anno - 1) * 12) && y < (anno * 12) + 12 && y <= loanTerm_1)
					{
						// Odd-numbered months get a tinted background, giving alternating row
						// stripes.
						if (y % 2 == 1) {
							bodyEmailExtended += "<tr>\n<td style='background-color:#e8f0f6;'>" + (y) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(interestYear)) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(payment)) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(balance)) + "</td>\n</tr>\n";
						} else {
							bodyEmailExtended += "<tr>\n<td>" + (y) + "</td>\n<td>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(interestYear)) + "</td>\n<td>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(payment)) + "</td>\n<td>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(balance)) + "</td>\n</tr>\n";
						}
					}
				} else {//se ho inserito gli anni

					// With the term in years the last month is loanTerm_1 * 12. There is no term
					// check on the rows, because the year loop already stops at loanTerm_1 years.
					if (balance < 0 || y == (loanTerm_1 * 12.0))
						balance = 0;

					if (y > ((anno - 1) * 12) && y < (anno * 12) + 12) {
						if (y % 2 == 1) {
							bodyEmailExtended += "<tr><td style='background-color:#e8f0f6;'>" + (y) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency+ ALCPRO.ds(ALCPRO.roundME(interestYear)) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(payment)) + "</td>\n<td style='background-color:#e8f0f6;'>"+actualCurrency+ ALCPRO.ds(ALCPRO.roundME(balance)) + "</td>\n</tr>\n";
						} else {
							bodyEmailExtended += "<tr><td>" + (y) + "</td>\n<td>"+actualCurrency+ ALCPRO.ds(ALCPRO.roundME(interestYear)) + "</td>\n<td>"+actualCurrency
									+ ALCPRO.ds(ALCPRO.roundME(payment)) + "</td>\n<td>"+actualCurrency+ ALCPRO.ds(ALCPRO.roundME(balance)) + "</td>\n</tr>\n";
						}
					}
				}
			}// fine FOR mesi

			// The yearly interest total follows that year's month rows.
			bodyEmailExtended += "<tr>\n<td  style='background-color:#e8f0f6;'colspan=\"4\"><b>Annual interest year #" + (anno) + ":</b> "+actualCurrency+ ALCPRO.ds(ALCPRO.roundME((yearlyInterest))) + "</td>\n</tr>\n";

		}// fine FOR anni
		bodyEmailExtended += "</table><br>";
	}

	/**
	 * Writes the current HTML body to ALCPRO/<nomeFile> under the app's external files directory.
	 * The same HTML bytes are written whatever the file extension. It returns null when that
	 * directory is missing or cannot be written to.
	 */
	File createFileToSend(String nomeFile)
    {
        FileOutputStream os = null;

        Context ctx = getContext();
        File baseDir = ctx.getExternalFilesDir(null);

        // getExternalFilesDir returns null when external storage is not available.
        if(baseDir != null && baseDir.canWrite()) {
            // Files go in an ALCPRO subfolder. mkdirs does nothing when the folder already exists.
            File dirName = new File(baseDir.getAbsolutePath() + "/ALCPRO");
            dirName.mkdirs();
            File file = new File(dirName, nomeFile);
            try {
                // Opening the stream replaces any file left by an earlier send.
                os = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
				// The whole HTML document in bodyEmailExtended is written, so the append methods
				// must already have run.
				String test = bodyEmailExtended;
                os.write(test.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return file;

        }
    return null;
    }
	/**
	 * Send state read by onDraw: 1 and 5 show sending alerts, 2 shows Finished, 4 shows the
	 * packaging alert, and any other value shows the error alert. Codes 1, 4 and 5 also draw the
	 * spinner.
	 */
	int condizione = 0;
	/**
	 * The view takes focus so that onKeyDown receives keys, and it builds the plain-text summary
	 * before the first draw.
	 */
	SendMail(Context c) {
		super(c);

		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		createBody();
	}

	String responseStr;
	/**
	 * Detail text for the alert, set by the send thread: the error reason, the success note, or
	 * empty while packaging.
	 */
	String alertStr = "";
	/**
	 * A press records its origin and pre-selects the row under the finger. A release within 15 px
	 * of the origin counts as a tap and acts on the selected row. A move beyond that box scrolls.
	 * The method always redraws and returns true, so every event in the gesture arrives here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = Math.round(event.getX());
		int y = Math.round(event.getY());

		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// pointerPressedGenerico returns the origin point that later events compare against
			// for the tap test.
			int[] point =pointerPressedGenerico(x, y);
			touchX = point[0];
			touchY = point[1];
			

			if (!open && !alertOnOff)
			{
				eUnClickOunPointerDragged = false;
				// The tap box is 15 px each way on both axes. Example: press at (100,200) and
				// release at (110,212) is a tap, while release at (100,220) is a drag.
				if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
					eUnClickOunPointerDragged = true;
				}
				
				// The press zones reach distanzaTraTextBox above and below each row plus hBarra,
				// and they stop above the bottom bar. These ifs are not chained, so the lowest
				// matching row wins. Row 2 only counts in email mode.
				if (y > posPrimoCampoTesto - distanzaTraTextBox && y < posPrimoCampoTesto + distanzaTraTextBox+ hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 1;
				if (y > posSecondoCampoTesto - distanzaTraTextBox && y < posSecondoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged && smsEmail==1) posizioneCursore = 2;
				if (y > posTerzoCampoTesto - distanzaTraTextBox && y < posTerzoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 3;
				if (y > posQuartoCampoTesto - distanzaTraTextBox && y < posQuartoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 4;
				if (y > posQuintoCampoTesto - distanzaTraTextBox && y < posQuintoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 5;
				if (y > posSestoCampoTesto - distanzaTraTextBox && y < posSestoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 6;
				if (y > posSettimoCampoTesto - distanzaTraTextBox && y < posSettimoCampoTesto + distanzaTraTextBox + hBarra && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore = 7;
			}
			
			break; 
		case MotionEvent.ACTION_UP:
			// Both flags are cleared first so a stale value from the last gesture can't trigger an
			// action.
			eUnTapSuOk = false;
			eUnClickOunPointerDragged = false;
			
			if( x > touchX -15 && x < touchX + 15 && y > touchY -15 && y < touchY + 15){
				eUnClickOunPointerDragged = true;
			}
			
			// While an alert is shown, a release does nothing but close the alert, and only if it
			// was a tap.
			if (!alertOnOff) {
				if (!open){
					eUnTapSuOk = hoTappatoSuOk(x, y);
					// An action runs only for the row already selected by posizioneCursore, and
					// only when the release is inside that row or hoTappatoSuOk accepts it. The
					// else-if chain allows at most one action per release.
					if ((y > posPrimoCampoTesto && y < posPrimoCampoTesto + hBarra && y < viewHeight - hBarra || eUnTapSuOk)
							&& posizioneCursore == 1 && eUnClickOunPointerDragged){
					
						// Tapping the Send via field switches between email (1) and SMS (0) when
						// GSM is enabled. The reset heights make the next onDraw recompute the
						// text box sizes.
						if(ALCPRO.isGSMEnabled){
							if (smsEmail == 1) {
								smsEmail =  0;
								ywriteTemp5 = ywriteTemp4 = ywriteTemp3 = ywriteTemp2 = ywriteTemp = ywrite = 0;
								scrollOffset = 10;
							} else {
								smsEmail = 1;
								ywriteTemp5 = ywriteTemp4 = ywriteTemp3 = ywriteTemp2 = ywriteTemp = ywrite = 0;
								scrollOffset = 10;
							}
						}
					}else
					
					if (( y > posSecondoCampoTesto && y < posSecondoCampoTesto + hBarra && y < viewHeight - hBarra  || eUnTapSuOk)
							&& posizioneCursore == 2 && eUnClickOunPointerDragged && smsEmail == 1){

					
						   // A tap on the right half cycles attachments forward 0→1→2→3→0, and a
						   // tap on the left half cycles it backward 0→3. onDraw labels these
						   // None, Excel, Word and Both. A tap exactly at w/2 changes nothing.
						   if ((x > (w / 2))) {
							   if (attachments < 3)
							   attachments++;
							   else
							   attachments = 0;
						   }
						   if ((x < (w / 2))) {
						    
							   if (attachments > 0)
							   attachments--;
							   else
							   attachments = 3;
						   }
					
					}else
					
					if (( y > posTerzoCampoTesto && y < posTerzoCampoTesto + ywriteTemp2  && y < viewHeight - hBarra || eUnTapSuOk) && posizioneCursore == 3 && eUnClickOunPointerDragged){
						
						// Rows 3 to 6 use the box heights saved by the last onDraw, so a box grown
						// by wrapped text can be tapped over its full height. The dialog id passed
						// depends on the mode: 1 for the email field, 5 for the phone field.
						if (smsEmail == 1){
							ALCPRO.instance.alertInputStr("To: ", "enter your value", 1);
						}else{
							ALCPRO.instance.alertInputStr("Phone number: ", "enter your value", 5);
						}
					}else
					
					if (( y > posQuartoCampoTesto && y < posQuartoCampoTesto + ywriteTemp3  && y < viewHeight - hBarra  || eUnTapSuOk) && posizioneCursore == 4 && eUnClickOunPointerDragged){
						if (smsEmail == 1){
							ALCPRO.instance.alertInputStr("CC: ", "enter your value", 2);
						}else
						ALCPRO.instance.alertInputStr("Phone number CC: ", "enter your value", 6);
					}else
					
					if (( y > posQuintoCampoTesto && y < posQuintoCampoTesto + ywriteTemp4  && y < viewHeight - hBarra || eUnTapSuOk) && posizioneCursore == 5 && eUnClickOunPointerDragged ){
						// The Subject and Body dialogs are the same in both modes.
						ALCPRO.instance.alertInputStr("Subject: ", "enter your value", 7);
					}else
					
					if (( y > posSestoCampoTesto && y < posSestoCampoTesto + ywriteTemp5  && y < viewHeight - hBarra || eUnTapSuOk) && posizioneCursore == 6 && eUnClickOunPointerDragged){
						 ALCPRO.instance.alertInputStr("Body: ", "enter your value", 8);
					}else
					if (( y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra  && y < viewHeight - hBarra || eUnTapSuOk) && posizioneCursore == 7 && eUnClickOunPointerDragged){
						// Both branches call sendMail. The choice between email and SMS is made
						// inside the send thread.
						if (smsEmail == 1)
							sendMail();
						else
							sendMail();
					}
				}
				// The shared release handler runs after any row action whenever no alert was
				// showing, using the menu size and font height.
				pointerReleasedGenerico(x, y, touchX, touchY, maxMenuW, altezzaMenu,fontH);
			} else {
				// A drag that ends on an alert leaves it open.
				if (eUnClickOunPointerDragged)
					alertOnOff = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			eUnClickOunPointerDragged = false;

			if (x > touchX - 15 && x < touchX + 15 && y > touchY - 15 && y < touchY + 15) {
				eUnClickOunPointerDragged = true;
			}
			// Once the finger leaves the tap box, pointerDraggedGenerico turns the motion into a
			// new scroll offset.
			if (!alertOnOff && !eUnClickOunPointerDragged) {
				scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);
			}
			if (!open && !alertOnOff) {
			   
				// While dragging, the exact row bounds are used instead of the wider press zones,
				// and the first match from the top wins.
				if (( y > posPrimoCampoTesto && y < posPrimoCampoTesto + hBarra && y < viewHeight - hBarra)) posizioneCursore = 1;else
				if (( y > posSecondoCampoTesto && y < posSecondoCampoTesto + hBarra && y < viewHeight - hBarra) && smsEmail == 1) posizioneCursore = 2;else
				if (( y > posTerzoCampoTesto && y < posTerzoCampoTesto + ywriteTemp2  && y < viewHeight - hBarra)) posizioneCursore = 3;else
				if (( y > posQuartoCampoTesto && y < posQuartoCampoTesto + ywriteTemp3  && y < viewHeight - hBarra)) posizioneCursore = 4;else
				if (( y > posQuintoCampoTesto && y < posQuintoCampoTesto + ywriteTemp4  && y <viewHeight - hBarra )) posizioneCursore = 5;
				else
				if (( y > posSestoCampoTesto && y < posSestoCampoTesto + ywriteTemp5  && y < viewHeight - hBarra)) posizioneCursore = 6;
				else
				if (( y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra  && y < viewHeight - hBarra)) posizioneCursore = 7;
				
			} else
			{
				// With the menu open or an alert showing, drags go to the alert handler instead.
				hAlert = pointerDraggedAlert(x, y);
			}
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * Setting eUnClickOunPointerDragged lets onDraw's auto-scroll follow the cursor after key
	 * navigation. It always returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		eUnClickOunPointerDragged = true;

		if (!alertOnOff) {
			if (open) {// menu aperto se è stato premuto
				gestioneTastiMenuAperto(keyCode);
			} else {// caso in cui il menù è chiuso e devo gestire i tasti del
					// flip

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back swaps in a new Home view. firstTimeDisplay makes that view reset its
					// cursor and scroll on its first draw.
					posizioneMenu = 1;
					open = false;
					firstTimeDisplay = true;
					ALCPRO.Home ch = new ALCPRO.Home(ALCPRO.instance);
					ALCPRO.instance.setContentView(ch);
				} else if (keyCode == KeyEvent.KEYCODE_MENU) {
					open = true;
				} 
				else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){

					// Down moves one row and skips row 2 in SMS mode, where that row is not drawn.
					// Example: SMS mode, cursor 1 goes straight to 3.
					if (posizioneCursore <= numElementi) {
						posizioneCursore++;
						if(smsEmail==0&&posizioneCursore==2) posizioneCursore++;
					}

					// A scroll of 30 px happens only once the cursor is past the last row and the
					// content reaches below the screen.
					if (ywrite > viewHeight - 30 && posizioneCursore > numElementi)
						scrollOffset -= 30;
				} // riposiziono TB+
				else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// Up mirrors Down, skipping row 2 in SMS mode. The scroll moves back 30 px
					// only while the content is scrolled up (offset below 0).
					if (posizioneCursore > 1) {
						posizioneCursore--;
						if(smsEmail==0&&posizioneCursore==2) posizioneCursore--;
					}

					if (scrollOffset < 0)
						scrollOffset += 30;
				}// riposiziono TB-
				else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 1 || keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 1){
					if(ALCPRO.isGSMEnabled){
						if (smsEmail == 1) {
							smsEmail =0;
							ywriteTemp5 = ywriteTemp4 = ywriteTemp3 = ywriteTemp2 = ywriteTemp = ywrite = 0;
							scrollOffset = 10;
						
						} else {
							smsEmail =1;
							ywriteTemp5 = ywriteTemp4 = ywriteTemp3 = ywriteTemp2 = ywriteTemp = ywrite = 0;
							scrollOffset = 10;
						
						}
					}
				}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 2){
					   // Keys clamp attachments to 0 through 3 without wrapping, unlike taps,
					   // which wrap around.
					   if (attachments < 3)
					   attachments++;
					
				}else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 2){
					   if (attachments > 0)
					   attachments--;
				}else
						   
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 3){
					if (smsEmail == 1){
						ALCPRO.instance.alertInputStr("To: ", "enter your value", 1);
					}else
					    ALCPRO.instance.alertInputStr("Phone number: ", "enter your value", 5);
				}else
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 4){
					if (smsEmail == 1)
						ALCPRO.instance.alertInputStr("CC: ", "enter your value", 2);
					else
						ALCPRO.instance.alertInputStr("Phone number CC: ", "enter your value", 6);
				}else
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 5) ALCPRO.instance.alertInputStr("Subject: ", "enter your value", 7);
				else
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 6) ALCPRO.instance.alertInputStr("Body: ", "enter your value", 8);
				else
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 7) sendMail();
			}
		} else {// alcuni tasti per l'alert
			// During an alert, keys go to the alert handler, which returns the new alert offset.
			hAlert = gestioneTastiAlertGenerico(keyCode, false);
		}

		invalidate();
		return false;
	}

	/**
	 * Each call starts a separate thread so that file writing and SMS sending stay off the UI
	 * thread.
	 */
	void sendMail(){
		new Thread(new sendMailThread()).start();
	}
	
	
	/**
	 * Runs one send. It first shows the packaging alert (code 4), then either reports that nothing
	 * was calculated, builds and hands off the email, or sends the SMS. The view fields it sets
	 * are read by onDraw on the UI thread.
	 */
	class sendMailThread implements Runnable{
		public void run() {

				condizione = 4;
				alertOnOff = true; 
				responseStr="";
				alertStr = "";
				startAnimationPerLogoDiCaricamento();
				// Empty means createBody produced no summary, so the send stops with the error
				// alert (code 3).
				if(bodyCalculated.equals("")){
					alertStr= "Nothing to send.\nYou haven't done any calculation yet.";
					condizione = 3;
					alertOnOff = true;
				}else
				if(smsEmail == 1){
					// The stored email settings are read before the HTML is built.
					EmailSettings.readRMS_EmailSettings();
					// The order matters: the first call resets bodyEmailExtended and the second
					// appends the schedule and the closing tags, and only then are the files
					// written from that string.
					appendBodyCalculatedEmail();
					appendExtraForEmailOnly();
					condizione = 1;
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
			        
			        // All three files are written with the same HTML even when only the HTML one
			        // is attached.
			        File fileHtml = createFileToSend("ALCPRO.html");
			        File fileXMS = createFileToSend("ALCPRO.xls");
			        File fileDoc = createFileToSend("ALCPRO.doc");

					// If any file could not be created, the send stops with the error alert.
					// alertOnOff is already true from the start of run.
					if (fileHtml == null || fileXMS == null || fileDoc == null) {
						alertStr = "The reports can't be written to the storage.";
						condizione = 3;
						return;
					}

					// This authority string must match the FileProvider declared in the manifest,
					// or getUriForFile throws.
					Uri uriHtml = FileProvider.getUriForFile(getContext(), "SolsaTia.DPsoftware.org.provider", fileHtml);
					Uri uriDocToSend = FileProvider.getUriForFile(getContext(), "SolsaTia.DPsoftware.org.provider", fileDoc);
					Uri uriXMSToSend = FileProvider.getUriForFile(getContext(), "SolsaTia.DPsoftware.org.provider", fileXMS);

			        emailIntent .setType("message/rfc822");
			        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to } );
					emailIntent.putExtra(Intent.EXTRA_CC, new String[] { CC });
			        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			        emailIntent.putExtra(Intent.EXTRA_TEXT, ALCPRO.instance.getString(R.string.attahcedReports));

					// The read grant lets the receiving mail app open the content URIs. NEW_TASK
					// allows startActivity when the context is not an Activity.
					emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					ArrayList<Uri> uris = new ArrayList<>();
					// The HTML report is always attached. attachments then adds the .xls for 1,
					// the .doc for 2, or both for 3.
					uris.add(uriHtml);

					if(attachments == 1){
						uris.add(uriXMSToSend);
					}
					else if(attachments == 2){
						uris.add(uriDocToSend);
					}
					else if(attachments == 3){
						uris.add(uriXMSToSend);
						uris.add(uriDocToSend);
					}

			        emailIntent .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

			        // Code 2 (Finished) is set once the chooser has been launched, not once a mail
			        // app has actually sent anything.
			        getContext().startActivity(Intent.createChooser(emailIntent, "Mail App"));

					condizione = 2;
					alertOnOff = true;
				}else
				{
				try{

			   	// One send to numTel, plus a second to numTelCC when the CC number is not empty.
			   	int tentativi =1;

			   	if(!numTelCC.equals(""))
				   	tentativi =2;

			   	for(int i =0 ; i< tentativi;i++){
	
			   		String tel;
			   		if(i==0)tel=numTel;else tel=numTelCC;
					final String phoneDestination = tel;
			   		SmsManager sm = SmsManager.getDefault();
		            // The SMS text is the subject, a newline, the user's body and the plain-text
		            // summary. divideMessage splits it into parts of SMS size. No sent or delivery
		            // intents are passed, so "sent OK" only means no exception was thrown.
		            String content = subject+"\n"+body + bodyCalculated;
		            sm.sendMultipartTextMessage(phoneDestination, null, sm.divideMessage(content), null, null);
			   	}
	
				alertStr = "Message sent OK.";
				condizione = 2;
				alertOnOff = true;
				}
				catch(Exception e){
					alertStr = e.toString();
					condizione = 3;  
					alertOnOff = true; 
				}
						
		}
	}
}
	
	/**
	 * Clears the view to white and draws the rows in order, with ywrite as the running y cursor.
	 * Each write call returns the y below its text. Row positions are stored as they are drawn for
	 * the touch handlers. The scroll arrows, overlay bars, menu, alert and spinner follow, and the
	 * frame ends with the auto-scroll check.
	 */
	protected void onDraw(Canvas c) {
		
		requestFocus();
		Paint paint = new Paint();

		TextPaint paintTesto = new TextPaint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paintTesto.setAntiAlias(true);
		c.drawPaint(paint);

		paint.setTextSize(fontSize);

		/* condizioni per il primo display */
		if (w != getWidth() || firstTimeDisplay)
		{
			// On the first draw, or after a width change, the cursor goes back to row 1 and the
			// scroll offset to its resting value of 10.
			posizioneCursore = 1;
			firstTimeDisplay = false;

			scrollOffset = 10;

			w = getWidth();


		}
		viewHeight =  getHeight();

		int translateY = 0;
		

		/* logo centered at the top, shifted by the scroll offset */

		ywrite = scrollOffset + hBarra + 10;

		// The logo is centred and starts below the top bar, shifted by the scroll offset.
		c.drawBitmap(ALCPRO.logo, w / 2 - ALCPRO.logo.getWidth() / 2, ywrite, paint);
		ywrite +=  hLogo;
		
		paintTesto.setTypeface(Typeface.DEFAULT_BOLD);
		ywrite = write(c,paintTesto,"SEND YOUR RESULTS",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		if(ultimoVisitato==0)
		ywrite = write(c,paintTesto,"(You haven't done any calculation yet)",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);

	// Centres one line of text inside a box of height hBarra. Example: hBarra 40 and fontSize 16
	// give an offset of 12.
	int offset = hBarra/2 - fontSize/2;

	/*primo campo di testo*/
	ywrite += 10;
	ywrite = write(c, paintTesto, "Send via: ", 0, ywrite , w, Alignment.ALIGN_NORMAL, Color.BLACK,Typeface.DEFAULT_BOLD);
	ywrite +=4;
	// The y is stored before the box is drawn, so the touch zones match this frame's layout.
	posPrimoCampoTesto = ywrite;//posizioni dove si trova lo switch
			   
	if(posizioneCursore==1){
		drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra,3);
	}else{
		drawCampoTesto(c, paint, ALCPRO.prop10, ywrite,w-ALCPRO.prop22, hBarra,4);
	}
	
	if(smsEmail==0)
		write(c,paintTesto,"SMS",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		else
		write(c,paintTesto,"Email",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);

ywrite += 10;//distanza di 10 dal secondo
// The attachments row exists only in email mode, which is why the key and touch handlers skip row
// 2 in SMS mode.
if(smsEmail==1){
	  ywrite += 10;//distanza di 10 dal secondo
  	ywrite = write(c,paintTesto,"Include attachments: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
  	ywrite +=4;
  	posSecondoCampoTesto = ywrite;//posizioni dove si trova lo switch
             
	if(posizioneCursore==2){
		drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra,3);
	}else{
		drawCampoTesto(c, paint, ALCPRO.prop10, ywrite,w-ALCPRO.prop22, hBarra,4);
	}
	
	switch(attachments){
	case 0:
		write(c,paintTesto,"None",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		break;
	case 1:
		write(c,paintTesto,"Excel",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		break;
	case 2:
		write(c,paintTesto,"Word",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		break;
	case 3:
		write(c,paintTesto,"Both",0,ywrite+offset,w,Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		break;
	}
	ywrite += 10;//distanza di 10 dal secondo
}

	 if(smsEmail==1)
		ywrite = write(c,paintTesto,"To: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
	 else
		ywrite = write(c,paintTesto,"Phone number: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
ywrite +=4;
posTerzoCampoTesto = ywrite;
		// The field's start y is saved so that the text height can be taken from the y that
		// writeMisura returns.
		ywriteTemp = ywrite;
		//text box
			 if(smsEmail==1)
				 ywrite = writeMisura(c,paintTesto,to,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			  else
				 ywrite = writeMisura(c,paintTesto,numTel,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			 
			
			 ywriteTemp = ywrite-ywriteTemp;
			 // Text under 5 px tall, such as an empty field, gets a plain box of height hBarra and
			 // a stored hit height of hBarra. Taller text gets a box at least hBarra-2 tall, plus
			 // 2, starting at the field top. Example: hBarra 40 with 60 px of text gives a 62 px
			 // box, and 30 px of text gives a 40 px box.
			 if(ywriteTemp<5){//se il testo non va a capo ancora si disegna solo una cornice
				 
					if(posizioneCursore==3){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite,w-ALCPRO.prop22, hBarra,1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite,w-ALCPRO.prop22, hBarra,2);
					}

				 ywriteTemp2 = hBarra;
			 }else{ // se il testo tocca il bordo
				 ywriteTemp2 = ywriteTemp<hBarra?hBarra-2:ywriteTemp;
					if(posizioneCursore==3){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp2+2,1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp,w-ALCPRO.prop22, ywriteTemp2+2,2);
					}

				 // The text is written again after its box so that it is drawn on top of the box,
				 // and ywrite then moves below it.
				 if(smsEmail==1)
				 ywrite = write(c,paintTesto,to,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				 else
				 ywrite = write(c,paintTesto,numTel,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT);
				}
			
			/*secondo campo di testo*/
		    ywrite += 13;

			ywrite = write(c,paintTesto,"CC: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite += 4;
			// CC uses the same measure-then-box scheme, switching between the CC address and the
			// CC phone number by mode.
			posQuartoCampoTesto = ywrite;//posizioni dove si trova lo switch
			ywriteTemp = ywrite;
			//text box

				 if(smsEmail==1)
				 ywrite = writeMisura(c,paintTesto,CC,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				 else
				 ywrite = writeMisura(c,paintTesto,numTelCC,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				 
			
			 ywriteTemp = ywrite - ywriteTemp;
			 if(ywriteTemp<5){
					if(posizioneCursore==4){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra,2);
					}

					ywriteTemp3 = hBarra;
			 }else{
				 // Same sizing rule as the To box, with the hit height kept in ywriteTemp3.
				 ywriteTemp3 = ywriteTemp<hBarra?hBarra-2:ywriteTemp;

					if(posizioneCursore==4){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp3+2, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp,w-ALCPRO.prop22, ywriteTemp3+2,2);
					}

			     if(smsEmail==1)
				 ywrite = write(c,paintTesto,CC,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT);
				 else
				 ywrite = write(c,paintTesto,numTelCC,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT);
			 }

			 /*inizio campi field*/
		    ywrite += 13;

			ywrite = write(c,paintTesto,"Subject: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite += 4;
			// The subject is shared by both modes. In SMS mode it starts the message text.
			posQuintoCampoTesto = ywrite;//posizioni dove si trova lo switch
			ywriteTemp = ywrite;
			//text box
				 ywrite = writeMisura(c,paintTesto,subject,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				 
			
			 ywriteTemp = ywrite - ywriteTemp;
			 if(ywriteTemp<5){
		
					if(posizioneCursore==5){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra,2);
					}

					ywriteTemp4 = hBarra;
			 }else{
				 // Same sizing rule as the To box, with the hit height kept in ywriteTemp4.
				 ywriteTemp4 =  ywriteTemp<hBarra?hBarra-2:ywriteTemp;

					if(posizioneCursore==5){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp4+2, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp,w-ALCPRO.prop22, ywriteTemp4+2,2);
					}

				 ywrite = write(c,paintTesto,subject,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK, Typeface.DEFAULT);
			 }

			 /*inizio campi field*/
		    ywrite += 13;

			ywrite = write(c,paintTesto,"Body: ",0,ywrite,w,Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
			ywrite += 4;
			// The body preview shows the user's text followed by the computed summary, the same
			// order used in the SMS.
			posSestoCampoTesto = ywrite;//posizioni dove si trova lo switch
			ywriteTemp = ywrite;
			//text box
			if(ultimoVisitato==1){
				// Only screen 1 gets the schedule note, which matches appendExtraForEmailOnly
				// adding the schedule only for that screen.
				ywrite = writeMisura(c,paintTesto,body+bodyCalculated+"\n\nFull amortization schedule will be attached to the email.",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);

			}else
				ywrite = writeMisura(c,paintTesto,body+bodyCalculated,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				 
			
			 ywriteTemp = ywrite - ywriteTemp;
			 if(ywriteTemp<5){
		
					if(posizioneCursore==6){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra,2);
					}

					ywriteTemp5 = hBarra;
			 }else{
				 // Same sizing rule as the To box, with the hit height kept in ywriteTemp5.
				 ywriteTemp5 =  ywriteTemp<hBarra?hBarra-2:ywriteTemp;

					if(posizioneCursore==6){
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp5+2, 1);
					}else{
						drawCampoTesto(c, paint, ALCPRO.prop10, ywrite-ywriteTemp,w-ALCPRO.prop22, ywriteTemp5+2,2);
					}

					if(ultimoVisitato==1){
					ywrite = write(c,paintTesto,body+bodyCalculated+"\n\nFull amortization schedule will be attached to the email.",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
					}else
				 ywrite = write(c,paintTesto,body+bodyCalculated,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				}

			/* questo è il bottone calculate */
			ywrite += 13;
			ywrite += 20;
			// The button's top y serves as the send row's hit zone, which is hBarra tall in the
			// touch handlers.
			posSettimoCampoTesto = ywrite;
			if (posizioneCursore == 7)
				drawCalculateButton(c, paint, paintTesto, ywrite, true,"Send");
			else
				drawCalculateButton(c, paint, paintTesto, ywrite, false,"Send");

			ywrite += 13;
			if(smsEmail==1)
				 ywrite = write(c, paintTesto, "The send button will send all the results just calculated to the email address you choose.",0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK,Typeface.DEFAULT);
			  else
			     ywrite = write(c, paintTesto, "The send button will send all the results just calculated to the phone number you choose.",0, ywrite, w, Alignment.ALIGN_NORMAL, Color.BLACK,Typeface.DEFAULT);

			ywrite += 20;
		
			/* FINE oggetti su schermo */

			// questo è lo spazio del footer
			ywrite += fontH;

			// scroll arrows when the content extends beyond the screen
			if (scrollOffset < 0) drawArrowUp(c, paint, translateY, w);
			
			// The down arrow shows while the content ends below viewHeight - 30, the same
			// threshold the Down key uses for scrolling.
			if (ywrite > viewHeight - 30) drawArrowDown(c, paint, viewHeight + translateY,w);
		

			/* overlay effect */
			if(posizioneCursore==1||posizioneCursore==2){
				// The last argument is 0 for the two toggle rows and 1 for all the other rows.
				drawBarrePrincipali(c, paint, w, viewHeight, numElementi, posizioneCursore,0);
			} else {
				drawBarrePrincipali(c, paint, w, viewHeight, numElementi, posizioneCursore,1);
			}

		// gestione della comparsa del menu 
			if (open) {
				gestisciAnimazioneMenu(paint);
				drawMenu(c, paint);
			}

			if (ALCPRO.Home.alertOnOff) {

				// The alert shown follows condizione as set by the send thread. Code 3 and any
				// other unlisted value fall to the error alert.
				if(condizione==1)
				drawAlert(c, paint, paintTesto,hAlert, "Sending","Establishing connection...", alertStr, 2);else
				if(condizione==2)				                              
					 drawAlert(c, paint, paintTesto,hAlert, "Finished","Connection terminated.", alertStr, 3);else
				if(condizione==4)				                              
					 drawAlert(c, paint, paintTesto,hAlert, "Sending","Packaging information...", "It may take some time, please wait...\n"+alertStr, 2);else
					if(condizione==5)
						drawAlert(c, paint, paintTesto,hAlert, "Sending","Connetion established, sending...", "Please wait...\n"+alertStr, 2);else
				{drawAlert(c, paint, paintTesto,hAlert, "Error","Can't send.", alertStr, 1); }
			}
						/*
			 * SPINNER che gira durante le fasi di load
			 */
			if(condizione==1||condizione==4||condizione==5){
			// The spinner is drawn while the send is in progress (codes 1, 4 and 5).
			SplashScreen.drawCaricamento(c, paint, w/2, viewHeight/2, w, viewHeight);
			}
			
			/* Flip ANIMATION setup */
			if (eUnClickOunPointerDragged) {// se in precedenza era stato
											// un tap/click

				/*
				 * handling automatic scrolling of texts in the textboxes
				 */
				if (posizioneCursore == 2 && posSecondoCampoTesto > viewHeight - (hBarra*2+20)) {
					scrollOffset -= 30;
					startAnimation();
				} 
				else
				if (posizioneCursore == 3 && posTerzoCampoTesto > viewHeight - (hBarra*2+20)) {
					scrollOffset -= 30;
					startAnimation();
				} 
				else
				if (posizioneCursore == 4 && posQuartoCampoTesto > viewHeight - (hBarra*2+20)) {
					scrollOffset -= 30;
					startAnimation();
				} 
				else
				if (smsEmail==1&&posizioneCursore == 5 && posQuintoCampoTesto > viewHeight - (hBarra*2+20)) {
					scrollOffset -= 30;
					startAnimation();
				} 
				else if (condizione!=1 && condizione!=4 && condizione!=5 && !open) {
					// The animation stops only when no send is in progress and the menu is closed,
					// so the spinner and the menu keep animating.
					stopAnimation();
				}

			}

			
	}

}
