/*
 * Drives each calculator from Home through its input dialogs, then checks the result screen, the
 * results kept in ALCPRO.Home and the drawn text. Each test starts the app again through the
 * AppTest helpers. Refusals are checked by the latest alert together with the screen left showing.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;

public class CalculatorsTest extends AppTest {
	/**
	 * Passes only when the latest alert carries exactly this message and the screen is of the
	 * given class, so a refusal must keep the user on its input screen.
	 */
	private void assertAlert(String message, Class<?> screen) {
		assertEquals(message, shadowOf(dialog()).getMessage().toString());
		assertSame(screen, screen().getClass());
	}

	@Test
	public void monthlyPaymentShowsPaymentInterestAndSchedule() throws Exception {
		// 20,000 at 6 % a year over 4 years is 48 payments at 0.5 % a month: 20000 × 0.005 / (1 −
		// 1.005^−48) ≈ 469.70, and 48 × 469.70 − 20,000 ≈ 2,545.6 of interest.
		monthlyPayment("20000", "4", "6");
		assertSame(EndBarChart.class, screen().getClass());
		assertTrue(text().contains("Monthly Payment: $469.7 "));
		assertEquals(2545.63, ALCPRO.Home.totalInterest, 0.005);

		press(2);
		String schedule = text();
		assertTrue(schedule, schedule.contains("Year #: 1"));
	}

	@Test
	public void loanComparisonConvertsLoanOneWithItsOwnUnit() throws Exception {
		open(2);
		// Loan one is in months and loan two in years, so each loan must keep its own unit; 48
		// months here gives the same 469.70 as 4 years.
		ALCPRO.Home.mesiAnni = 0;
		ALCPRO.Home.mesiAnni2 = 1;
		enter(1, "20000");
		enter(2, "48");
		enter(4, "6");
		enter(5, "0");
		press(6);
		assertSame(FindComparison_2.class, screen().getClass());
		assertEquals(469.70, ALCPRO.Home.monthlyPayment, 0.005);

		enter(1, "10000");
		enter(2, "3");
		enter(4, "5");
		enter(5, "0");
		press(6);
		assertSame(EndComparison.class, screen().getClass());
		String result = text();
		assertTrue(result, result.contains("Loan Term #1: 48.0 months"));
		assertTrue(result, result.contains("Loan Term #2: 3.0 years"));
		assertTrue(result, result.contains("Monthly Payment #1: $469.7 "));
	}

	@Test
	public void affordabilityFindsTheLoan() throws Exception {
		open(3);
		// 300 a month for 5 years at 6 % is worth 300 × (1 − 1.005^−60) / 0.005 ≈ 15,517.67.
		ALCPRO.Home.mesiAnni = 1;
		enter(1, "300");
		enter(2, "5");
		enter(4, "6");
		enter(5, "0");
		press(6);
		assertSame(EndAffordability.class, screen().getClass());
		assertEquals(15517.67, ALCPRO.Home.loanAmountAfford, 0.005);
		assertTrue(text().contains("$15,517.67"));
	}

	@Test
	public void fuelCostComparesTwoCars() throws Exception {
		// Weekly 1,000 miles at 4 a gallon: 40 gallons at 25 mpg cost 160 and 50 gallons at 20 mpg
		// cost 200. The monthly 640 and 800 are four such weeks, and the saving is their
		// difference, 160.
		fuelCost();
		assertSame(EndFuel.class, screen().getClass());
		String result = text();
		assertTrue(result, result.contains("Monthly Cost For Car #1: $640.0 "));
		assertTrue(result, result.contains("Monthly Cost For Car #2: $800.0 "));
		assertTrue(result, result.contains("With Car #1 you will save $160.0 in a month"));
	}

	private void leaseVsBuy(String term) throws Exception {
		open(5);
		ALCPRO.Home.mesiAnni = 1;
		enter(1, "20000");
		enter(2, term);
		enter(4, "2000");
		enter(5, "6");
		enter(6, "500");
		enter(7, "50");
		press(8);
	}

	@Test
	public void leaseVsBuyComparesCosts() throws Exception {
		leaseVsBuy("4");
		assertSame(EndLease_VS_Buy.class, screen().getClass());
		// 18,000 financed at 6 % over 48 months
		assertEquals(422.73, ALCPRO.Home.monthlyPayment, 0.005);
		assertEquals(10000, ALCPRO.Home.residualValue7, 0.001);
		assertEquals((18000 + 500 - 10000) / 48.0, ALCPRO.Home.monthlyLeasePayment7, 0.001);
		String result = text();
		// The monthly lease payment is (18,000 + 500 − 10,000) / 48 ≈ 177.08, so 48 of them make
		// 8,500, and with the 500 the total is 9,000. Ownership is 48 × 422.73 ≈ 20,291, plus
		// 2,000, less the 10,000 residual: 12,291.
		assertTrue(result, result.contains("Total of Lease and Upfront Costs: $9,000.0 "));
		assertTrue(result, result.contains("Total Cost of Ownership: $12,291.0 "));
	}

	@Test
	public void leaseVsBuyRefusesATermOverTenYears() throws Exception {
		leaseVsBuy("12");
		assertAlert("Term of lease and loan should be smaller than 10 years.", FindLease_VS_Buy.class);
	}

	@Test
	public void eachCalculatorRefusesAnEmptyFirstValue() throws Exception {
		String[] calculate = {"find the monthly payment", "find the monthly payment", "find the affordability",
				"calculate the fuel comparison", "proceed"};
		Class<?>[] screens = {FindMonthlyPayments.class, FindComparison_1.class, FindAffordability.class, FindFuel.class,
				FindLease_VS_Buy.class};
		// Fuel Cost takes its first value on row 2, and Lease vs Buy calculates from row 8; the
		// others use rows 1 and 6.
		int[] firstValue = {1, 1, 1, 2, 1};
		int[] calculateRow = {6, 6, 6, 6, 8};
		start();
		ALCPRO.Home.mesiAnni = 1;
		for (int i = 0; i < 5; i++) {
			ALCPRO.Home.posizioneCampoTesto = i + 1;
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			enter(firstValue[i], "");
			enter(2, "4");
			press(calculateRow[i]);
			assertAlert("Auto Loan Calculator PRO isn't able to " + calculate[i]
					+ " due to incorrect input parameters, please correct them and retry.", screens[i]);
			// The neutral button closes the alert and BACK returns to Home for the next
			// calculator.
			dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			key(KeyEvent.KEYCODE_BACK);
		}
	}

	@Test
	public void trialGivesOneResultASession() throws Exception {
		monthlyPayment("20000", "4", "6");
		assertSame(EndBarChart.class, screen().getClass());
		key(KeyEvent.KEYCODE_BACK);
		ALCPRO.Home.posizioneCampoTesto = 1;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// The second calculation of the session is refused with the activation prompt, whose
		// positive button is the buy button, and the screen falls back to Home.
		press(6);
		assertEquals("Please activate your product", shadowOf(dialog()).getTitle().toString());
		assertEquals(app.getString(R.string.buy_button), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertSame(ALCPRO.Home.class, screen().getClass());
	}
}
