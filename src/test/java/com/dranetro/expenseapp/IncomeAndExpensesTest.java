/*
 * Drives the expense screens end to end under Robolectric: each test opens activities, types into
 * their fields, taps buttons, answers confirmation dialogs and follows the intents they start. It
 * then checks the toast, totals, balances or the database. The helpers chain: open builds an
 * activity and drains the main looper, follow checks and opens the next started screen, and
 * confirm and openFirstRow build on follow. Expected figures are sums of the amounts typed in each
 * test, such as one month's income total or the balance carried between months and years.
 */
package com.dranetro.expenseapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.mydiary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Income and personal expenses, worked through their screens. */
@RunWith(RobolectricTestRunner.class)
public class IncomeAndExpensesTest {

	/**
	 * setup runs create, start and resume. Idling the main looper then runs work the screen
	 * posted, such as filling its lists, before the test reads anything. A null intent is
	 * accepted.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Asserts that the next screen started by from is screen, then opens it with its intent. */
	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start.
		// The idle first lets a posted start reach the queue.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	/**
	 * Pairs ids and values by index, so values needs at least as many entries as ids.
	 */
	private static void type(Activity a, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Taps a button on the most recently shown alert dialog and idles so the handler's follow-up
	 * runs. The dialog is returned so its message can still be read.
	 */
	private static AlertDialog answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Taps the first row of the list (row 0 is its header) and opens the screen it starts. */
	private static <T extends Activity> T openFirstRow(Activity screen, int listId, Class<T> next) {
		ListView list = screen.findViewById(listId);
		// Passes the row view, position 1 and id 0, as a touch on that row would.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		return follow(screen, next);
	}

	/** Taps the button, answers Yes, and opens the screen that follows. */
	private static <T extends Activity> T confirm(Activity screen, int button, Class<T> next) {
		screen.findViewById(button).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		return follow(screen, next);
	}

	/**
	 * Changing the selection posts the spinner's listener, so the idle lets the list and totals
	 * refresh before any checks.
	 */
	private static void pickMonth(Activity list, int position) {
		((Spinner) list.findViewById(R.id.month_sp)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills and saves the income form without following. Callers expecting success pass the form
	 * to follow, and callers expecting refusal read the toast.
	 */
	private Diary_AddIncomeDetails addIncome(String desc, String amount, String day, String month,
			String year) {
		Diary_AddIncomeDetails form = open(Diary_AddIncomeDetails.class, null);
		type(form, new int[] { R.id.description_et, R.id.amount_et, R.id.incDate_et,
				R.id.incMonth_et, R.id.incYear_et }, desc, amount, day, month, year);
		form.findViewById(R.id.save_bt).performClick();
		return form;
	}

	/** Saves a personal expense paid by card on the add form given. */
	private Activity saveExpense(Activity form, String title, String amount, String day,
			String month, String year) {
		// "Shop" goes into the description, and spinner position 2 is the payment that
		// expenseIsEditedThenDeleted reads back as "Card".
		type(form, new int[] { R.id.expTitle_et, R.id.expAmt_et, R.id.expDesc_et, R.id.expDate_et,
				R.id.expMonth_et, R.id.expYear_et }, title, amount, "Shop", day, month, year);
		((Spinner) form.findViewById(R.id.expPayment_sp)).setSelection(2);
		form.findViewById(R.id.save_bt).performClick();
		return form;
	}

	private Activity newExpenseForm() {
		return open(Diary_AddPersonalExpenses.class, null);
	}

	/**
	 * A fresh handle on the database the screens write, for checking stored state directly.
	 */
	private Diary_SQLExpense db() {
		return new Diary_SQLExpense(RuntimeEnvironment.getApplication()).open();
	}

	@Test
	public void homeOpensIncomeAndTheExpenseFormUntilThereAreExpenses() {
		Activity home = open(Diary_PersonalExpense.class, null);
		home.findViewById(R.id.income_bt).performClick();
		follow(home, Diary_ListOfIncomeDetails.class);
		home.findViewById(R.id.personalExp_bt).performClick();
		saveExpense(follow(home, Diary_AddPersonalExpenses.class), "Food", "100", "6", "03", "2024");
		home.findViewById(R.id.personalExp_bt).performClick();
		follow(home, Diary_ListOfPersonalExpenses.class);
	}

	@Test
	public void incomeOfTwoMonthsIsListedByYearAndMonthWithItsTotal() {
		// March holds 500 + 200 = 700, and April holds 300.
		addIncome("Salary", "500", "5", "03", "2024");
		addIncome("Bonus", "200", "9", "03", "2024");
		Activity list = follow(addIncome("Rent", "300", "1", "04", "2024"),
				Diary_ListOfIncomeDetails.class);

		// The list opens on the first year and month with income, so the totals shown are March's.
		assertEquals(View.VISIBLE, list.findViewById(R.id.spinners).getVisibility());
		assertEquals("2024", ((Spinner) list.findViewById(R.id.year_sp)).getSelectedItem());
		assertEquals("March", ((Spinner) list.findViewById(R.id.month_sp)).getSelectedItem());
		assertEquals("700", text(list, R.id.income_rs));
		ListView rows = list.findViewById(R.id.list);
		// Three rows: the header and the two March entries.
		assertEquals(3, rows.getAdapter().getCount());

		pickMonth(list, 1);
		assertEquals("300", text(list, R.id.income_rs));
		// April has only Rent, so one entry plus the header.
		assertEquals(2, rows.getAdapter().getCount());
		TextView rent = rows.getAdapter().getView(1, null, rows).findViewById(R.id.incDesc_tv);
		assertEquals("Rent", rent.getText().toString());
		list.findViewById(R.id.add_icon).performClick();
		follow(list, Diary_AddIncomeDetails.class);
	}

	@Test
	public void addFormRefusesEachBadField() {
		// Each case is amount, day, month and year, then the expected toast. A lone "." counts as
		// a missing amount, and a one-digit month is refused even when in range.
		String[][] cases = { { "", "5", "03", "2024", "All Fields are Mandatory" },
				{ ".", "5", "03", "2024", "All Fields are Mandatory" },
				{ "500", "32", "03", "2024", "InValid Date" },
				{ "500", "5", "13", "2024", "InValid Month" },
				{ "500", "5", "3", "2024", "Type Month in MM format" },
				{ "500", "5", "03", "24", "InValid Year" } };
		for (String[] c : cases) {
			Activity form = addIncome("Salary", c[0], c[1], c[2], c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(form).getNextStartedActivity());
		}
		// None of the refused saves stored anything, so no year is listed.
		assertEquals(0, db().getYears().size());
	}

	@Test
	public void januaryAsksToCarryOverLastYearsBalance() {
		addIncome("Salary", "500", "5", "12", "2023");

		Activity form = addIncome("Salary", "200", "5", "01", "2024");
		// Saving the first January income asks to carry over December's 500, and Yes is tapped
		// here.
		AlertDialog question = answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Your last year balance is 500. Do you want to carry over the amount to next year?",
				shadowOf(question).getMessage().toString());
		follow(form, Diary_ListOfIncomeDetails.class);
		// Yes stores 500 as the opening balance of 2024, so the balance is 500 + 200 = 700.
		assertEquals("500", db().readYrbalance("2024"));
		assertEquals("700", db().readBalance());

		addIncome("Salary", "100", "5", "01", "2025");
		// No leaves the opening balance of 2025 at 0, so the balance is only January 2025's 100.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", db().readYrbalance("2025"));
		assertEquals("100", db().readBalance());

		// January's expense balance starts from the carried 500: 500 + 200 - 50.
		Activity list = follow(saveExpense(newExpenseForm(), "Food", "50", "6", "01", "2024"),
				Diary_ListOfPersonalExpenses.class);
		assertEquals("650", text(list, R.id.exp_bal_rs));
	}

	@Test
	public void incomeIsEditedThenDeleted() {
		Activity list = follow(addIncome("Salary", "500", "5", "03", "2024"),
				Diary_ListOfIncomeDetails.class);
		// Row 1 is the only entry, and its fields come back into the edit form.
		Activity edit = openFirstRow(list, R.id.list, Diary_UpdateIncome.class);
		assertEquals("Salary", text(edit, R.id.upd_desc_et));
		assertEquals("5", text(edit, R.id.up_incDate_et));

		type(edit, new int[] { R.id.upd_amt_et }, "650");
		// The update returns to a fresh list showing 650 in place of 500.
		list = confirm(edit, R.id.update_bt, Diary_ListOfIncomeDetails.class);
		assertEquals("650", text(list, R.id.income_rs));
		assertTrue(edit.isFinishing());

		edit = openFirstRow(list, R.id.list, Diary_UpdateIncome.class);
		list = confirm(edit, R.id.delete_bt, Diary_ListOfIncomeDetails.class);
		// With no income left, the year and month spinners are hidden.
		assertEquals(View.GONE, list.findViewById(R.id.spinners).getVisibility());
		// The edit screen of the deleted row is gone, so back from the list cannot bring it back.
		assertTrue(edit.isFinishing());
	}

	@Test
	public void expensesAreListedByMonthWithTotalAndRunningBalance() {
		// March: 1000 of income less 300 + 200 of expenses leaves 500.
		addIncome("Salary", "1000", "1", "03", "2024");
		saveExpense(newExpenseForm(), "Food", "300", "6", "03", "2024");
		saveExpense(newExpenseForm(), "Fuel", "200", "7", "03", "2024");
		Activity list = follow(saveExpense(newExpenseForm(), "Gift", "100", "2", "04", "2024"),
				Diary_ListOfPersonalExpenses.class);
		assertEquals("500", text(list, R.id.exp_rs));
		assertEquals("500", text(list, R.id.exp_bal_rs));
		ListView rows = list.findViewById(R.id.exp_list);
		assertEquals(3, rows.getAdapter().getCount());

		pickMonth(list, 1);
		assertEquals("100", text(list, R.id.exp_rs));
		// April's 100 is taken from March's remaining 500, giving 400.
		assertEquals("400", text(list, R.id.exp_bal_rs));
		list.findViewById(R.id.exp_add_icon).performClick();
		follow(list, Diary_AddPersonalExpenses.class);
	}

	@Test
	public void expenseIsEditedThenDeleted() {
		Activity list = follow(saveExpense(newExpenseForm(), "Food", "300", "6", "03", "2024"),
				Diary_ListOfPersonalExpenses.class);
		Activity edit = openFirstRow(list, R.id.exp_list, Diary_UpdatePersonalExpenses.class);
		assertEquals("Food", text(edit, R.id.updExp_title_et));
		assertEquals("Card", ((Spinner) edit.findViewById(R.id.updExp_payment_sp)).getSelectedItem());

		// Back finishes the edit screen and starts the expense list without changing the row.
		edit.onBackPressed();
		assertTrue(edit.isFinishing());
		list = follow(edit, Diary_ListOfPersonalExpenses.class);

		edit = openFirstRow(list, R.id.exp_list, Diary_UpdatePersonalExpenses.class);
		type(edit, new int[] { R.id.updExp_amt_et }, "250");
		list = confirm(edit, R.id.update_bt, Diary_ListOfPersonalExpenses.class);
		assertEquals("250", text(list, R.id.exp_rs));
		assertTrue(edit.isFinishing());

		edit = openFirstRow(list, R.id.exp_list, Diary_UpdatePersonalExpenses.class);
		list = confirm(edit, R.id.delete_bt, Diary_ListOfPersonalExpenses.class);
		assertEquals(View.GONE, list.findViewById(R.id.spinners).getVisibility());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void yearViewListsMonthsWithIncomeAndMonthViewItsEntriesAndTotal() {
		addIncome("Salary", "500", "5", "03", "2024");
		addIncome("Rent", "300", "1", "04", "2024");
		addIncome("Bonus", "200", "9", "04", "2024");
		addIncome("Gift", "100", "7", "05", "2025");
		Activity list = open(Diary_ListOfIncomeDetails.class, null);
		((Spinner) list.findViewById(R.id.year_sp)).setSelection(1);
		list.findViewById(R.id.year_bt).performClick();
		Diary_Income_YearView year = follow(list, Diary_Income_YearView.class);
		assertEquals("2024", text(year, R.id.year));
		ListView months = year.getListView();
		// Only months with income are listed, March and April, so April is at position 1.
		assertEquals(2, months.getAdapter().getCount());
		assertEquals("April", months.getAdapter().getItem(1));

		// Tapping position 1 opens the month view for April.
		months.performItemClick(null, 1, 1);
		Activity month = follow(year, Diary_Income_MonthView.class);
		assertEquals("April", text(month, R.id.month));
		// April's total is 300 + 200.
		assertEquals("500", text(month, R.id.income_rs));
		assertEquals(3, ((ListView) month.findViewById(R.id.yr_inclist)).getAdapter().getCount());
	}

	@Test
	public void amountsWithCentsAreKeptInTotalsAndBalance() {
		addIncome("Salary", "1000.50", "1", "03", "2024");
		Activity list = follow(saveExpense(newExpenseForm(), "Food", "12.25", "6", "03", "2024"),
				Diary_ListOfPersonalExpenses.class);
		assertEquals("12.25", text(list, R.id.exp_rs));
		// 1000.50 - 12.25 = 988.25, so the cents survive in both the expense total and the
		// balance.
		assertEquals("988.25", text(list, R.id.exp_bal_rs));
		// The income total keeps its trailing zero as "1000.50".
		assertEquals("1000.50", text(open(Diary_ListOfIncomeDetails.class, null), R.id.income_rs));
	}

	@Test
	public void aDecimalPointAloneIsRefusedAsAnAmount() {
		// A lone "." is refused on the add expense form and on both update forms, and no screen is
		// started.
		Activity form = saveExpense(newExpenseForm(), "Food", ".", "6", "03", "2024");
		assertEquals("All Fields are Mandatory", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());

		Activity list = follow(addIncome("Salary", "500", "5", "03", "2024"),
				Diary_ListOfIncomeDetails.class);
		Activity edit = openFirstRow(list, R.id.list, Diary_UpdateIncome.class);
		type(edit, new int[] { R.id.upd_amt_et }, ".");
		edit.findViewById(R.id.update_bt).performClick();
		assertEquals("All Fields are Mandatory", ShadowToast.getTextOfLatestToast());

		list = follow(saveExpense(newExpenseForm(), "Food", "300", "6", "03", "2024"),
				Diary_ListOfPersonalExpenses.class);
		edit = openFirstRow(list, R.id.exp_list, Diary_UpdatePersonalExpenses.class);
		type(edit, new int[] { R.id.updExp_amt_et }, ".");
		edit.findViewById(R.id.update_bt).performClick();
		assertEquals("All Fields are Mandatory", ShadowToast.getTextOfLatestToast());
		// The refused update left the stored expense at 300.
		assertEquals("300", text(open(Diary_ListOfPersonalExpenses.class, null), R.id.exp_rs));
	}

	@Test
	public void expenseBalanceStartsFromTheLastBalanceOfTheYearBefore() {
		addIncome("Salary", "1000", "1", "11", "2023");
		Activity list = follow(saveExpense(newExpenseForm(), "Food", "100", "6", "03", "2024"),
				Diary_ListOfPersonalExpenses.class);
		// With no income in 2024, the balance starts from November 2023's 1000, less the 100 spent
		// in March.
		assertEquals("900", text(list, R.id.exp_bal_rs));
	}
}
