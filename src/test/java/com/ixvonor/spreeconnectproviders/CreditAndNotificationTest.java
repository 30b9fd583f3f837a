/*
 * Checks the credit and notification screens reached from provider 1's navigation menu against the
 * test backend. The purchase test crosses screens: the plan list is opened from the credit
 * fragment, buying a plan closes that list and fills the credit form, and submitting sends
 * credit_update.php. A reopened credit screen then shows the new totals. Another test swaps in a
 * backend whose seed has no notification rows, to cover the empty answer.
 */
package com.ixvonor.spreeconnectproviders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Collectors;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the notifications list; the balance, the plans and a purchase. */
public class CreditAndNotificationTest extends TestSupport {
    private MainActivity main;

    @Before
    public void signIn() {
        main = startSignedIn("1");
    }

    @Test
    public void planBoughtFromTheListIsPurchasedAndAddsToTheBalance() {
        CreditFragment credit = openCredit();
        // On opening, the screen shows the seeded balance of 1000 and 20 credits for provider 1.
        assertEquals("\u20B91000", text(credit, R.id.txtCurrentBalance));
        assertEquals("20", text(credit, R.id.txtTotalCredit));
        assertEquals("1", backend.received("my_balance.php").get("sp_id"));

        credit.getView().findViewById(R.id.btnViewAllPlans).performClick();
        // The plan list is a separate activity, started by the button and launched here from the
        // recorded intent.
        CreditPlanActivity plans = launch(nextStarted());
        RecyclerView list = plans.findViewById(R.id.recyclerCreditPlan);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Total Credits : 10", ((TextView) row(list, 0).findViewById(R.id.txtTotalNoCredit)).getText().toString());
        TextView buy = row(list, 0).findViewById(R.id.btnBuyPlan);
        assertEquals("Buy Now \u20B9499", buy.getText().toString());

        // Buying the first plan, 10 credits for 499, ends the plan screen and copies its price and
        // credit count into the credit form.
        buy.performClick();
        idle();
        assertTrue(plans.isFinishing());
        assertEquals("499", text(credit, R.id.etxtEnterAmount));
        assertEquals("10", text(credit, R.id.txtPurchaseCredit));
        assertEquals("Purchase Credit(s): 10", text(credit, R.id.bt_next));

        credit.getView().findViewById(R.id.bt_next).performClick();
        // The purchase request goes out in the background, so the test waits until the backend has
        // recorded it.
        waitFor(() -> backend.received("credit_update.php") != null);
        Map<String, String> sent = backend.received("credit_update.php");
        assertEquals("1", sent.get("provider_id"));
        assertEquals("1", sent.get("plan_id"));
        assertEquals("10", sent.get("credit"));
        assertEquals("499", sent.get("amt"));

        // Reopening reloads the balance: 1000 plus 499 gives 1499, and 20 plus 10 credits gives
        // 30.
        CreditFragment again = openCredit();
        waitFor(() -> text(again, R.id.txtCurrentBalance).equals("\u20B91499"));
        assertEquals("30", text(again, R.id.txtTotalCredit));
    }

    @Test
    public void notificationsAreListedAndASwipeDoesNotRepeatThem() {
        NotificationFragment notifications = openNotifications();
        RecyclerView list = notifications.getView().findViewById(R.id.rvlist);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Welcome to Spree Connect", ((TextView) row(list, 0).findViewById(R.id.txtMessage)).getText().toString());

        RecyclerView.Adapter<?> first = list.getAdapter();
        SwipeRefreshLayout srl = notifications.getView().findViewById(R.id.srl);
        swipe(srl);
        // A swipe installs a new adapter; the count staying at 2 shows that the reload replaced
        // the items instead of adding to them.
        waitFor(() -> list.getAdapter() != first);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void emptyNotificationAnswerSaysNoData() throws IOException {
        backend.stop();
        // The seed file is copied without its notification lines, so the new backend answers with
        // an empty list.
        Path seed = Files.createTempFile("seed", ".tsv");
        Files.write(seed, Files.readAllLines(Paths.get("stubs/backend/seed.tsv")).stream()
                .filter(line -> !line.startsWith("notification\t")).collect(Collectors.toList()));
        backend = new Backend(seed);
        // start(0) reports the port it bound, and pointing the http.proxyPort property at that
        // port directs the app's requests to the new instance.
        System.setProperty("http.proxyPort", String.valueOf(backend.start(0)));

        NotificationFragment notifications = openNotifications();
        assertEquals(0, ((RecyclerView) notifications.getView().findViewById(R.id.rvlist)).getAdapter().getItemCount());
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
    }

    private CreditFragment openCredit() {
        shadowOf(main).clickMenuItem(R.id.menu_credit);
        // The screen counts as ready once it is the shown fragment and its total credit text is
        // filled, meaning the balance answer has been applied.
        waitFor(() -> shown(main) instanceof CreditFragment && !text((CreditFragment) shown(main), R.id.txtTotalCredit).isEmpty());
        return (CreditFragment) shown(main);
    }

    private NotificationFragment openNotifications() {
        shadowOf(main).clickMenuItem(R.id.menu_notifications);
        // The notifications screen counts as ready once its list has an adapter, which is set when
        // the first answer is applied.
        waitFor(() -> shown(main) instanceof NotificationFragment
                && ((RecyclerView) shown(main).getView().findViewById(R.id.rvlist)).getAdapter() != null);
        return (NotificationFragment) shown(main);
    }

    /**
     * Reads a text view from the fragment's view, which must already exist.
     */
    private static String text(CreditFragment credit, int id) {
        return ((TextView) credit.getView().findViewById(id)).getText().toString();
    }
}
