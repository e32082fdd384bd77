/*
 * Checks two Financer calculations on stored documents after start(): a Plan's projection of a
 * balance over years, and ViewBudget's lookup of a transaction's budget for a month. Both use
 * history records linked through parent to an account or transaction id. In both, the record in
 * force is the newest one not after the period asked for.
 */
package sk.selsavo.financer;

import static org.junit.Assert.assertEquals;

import static sk.selsavo.financer.FinApp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.selsavo.financer.documents.Account;
import sk.selsavo.financer.documents.AccountHistory;
import sk.selsavo.financer.documents.Plan;
import sk.selsavo.financer.documents.Transaction;
import sk.selsavo.financer.documents.TransactionHistory;
import sk.selsavo.financer.views.ViewBudget;

@RunWith(RobolectricTestRunner.class)
public class FinRulesTest {

    @Test
    public void planAddsIncomeThenInterestFromTheNewestState() {
        start();
        Plan plan = new Plan();
        plan.balanceStart.setValue(1000.0);
        plan.income.setValue(100.0);
        plan.interest.setValue(5.0);
        plan.yearStart.setValue(2024);
        plan.yearFinish.setValue(2026);
        // Each year after the start adds income, then interest on the sum: 2025 gives (1000 + 100)
        // × 1.05 = 1155, and 2026 gives (1155 + 100) × 1.05 = 1317.75. Equal start and finish
        // years leave the start balance as it is.
        plan.recalculate(false);
        assertEquals(1317.75, plan.balanceFinish.getValue(), 0);
        plan.yearFinish.setValue(2024);
        plan.recalculate(false);
        assertEquals(1000, plan.balanceFinish.getValue(), 0);
        // A start year of 0 is replaced by Y when the plan is recalculated.
        plan.yearStart.setValue(0);
        plan.recalculate(false);
        assertEquals(Y, (int) plan.yearStart.getValue());

        Account account = new Account();
        account.save(true);
        for (int year : new int[]{2025, 2022}) {
            AccountHistory state = new AccountHistory();
            state.parent.setValue(account.id.getValue());
            state.year.setValue(year);
            state.balance.setValue(year * 1.0);
            state.save(true);
        }
        plan.parent.setValue(account.id.getValue());
        plan.yearFinish.setValue(2026);
        // With true and a parent account, the start year and balance come from the account's
        // newest history record, 2025 rather than 2022, although 2025 was saved first; then (2025
        // + 100) × 1.05 = 2231.25.
        plan.recalculate(true);
        assertEquals(2025, (int) plan.yearStart.getValue());
        assertEquals(2025, plan.balanceStart.getValue(), 0);
        assertEquals(2231.25, plan.balanceFinish.getValue(), 0);
    }

    @Test
    public void budgetOfAMonthIsTheLatestStateNotAfterIt() {
        start();
        Transaction item = new Transaction();
        item.save(true);
        String id = item.id.getValue();
        int[][] states = {{Y - 1, 11, 200}, {Y, 2, 300}, {Y, 10, 500}};
        for (int[] s : states) {
            TransactionHistory state = new TransactionHistory();
            state.parent.setValue(id);
            state.year.setValue(s[0]);
            state.month.setValue(s[1]);
            state.balance.setValue((double) s[2]);
            state.save(true);
        }
        new ViewBudget(Y, 1);
        // Before the first record the budget is 0. January of Y takes the record from November of
        // Y − 1, September takes the February record and December the October one. An id with no
        // records gives 0.
        assertEquals(0, ViewBudget.getBudget(Y - 1, 10, id), 0);
        assertEquals(200, ViewBudget.getBudget(Y, 1, id), 0);
        assertEquals(300, ViewBudget.getBudget(Y, 9, id), 0);
        assertEquals(500, ViewBudget.getBudget(Y, 12, id), 0);
        assertEquals(0, ViewBudget.getBudget(Y, 12, "none"), 0);
    }
}
