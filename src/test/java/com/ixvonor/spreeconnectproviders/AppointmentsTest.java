/*
 * Drives the signed-in main screen's appointment tabs and the upcoming and history lists against
 * the test backend. It checks both what each screen shows and the form fields each request
 * carries. Every test starts with provider 1 signed in. Helpers switch the pager tab, find a
 * fragment among the activity's fragments or the shown fragment's children, wait for its list
 * adapter to be set, and open the first row's details dialog. A status change is confirmed three
 * ways: the dialog closes, a toast appears, and the backend records the update request.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvonor.spreeconnectproviders.model.M;
import com.ixvonor.spreeconnectproviders.webservices.APIService;
import com.ixvonor.spreeconnectproviders.webservices.DataAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 and 8: the six appointment tabs with their status changes, and the upcoming and past lists. */
public class AppointmentsTest extends TestSupport {
    /**
     * Set before every test by signIn and used by every helper that looks up views and fragments.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        main = startSignedIn("1");
    }

    @Test
    public void newLeadAppliedForThenShowsUnderApplied() {
        // Tab 0, the new leads list, is the one shown on arrival, so no tab switch is needed here;
        // it holds the single lead 101.
        RecyclerView leads = list(NewLeadFragment.class, R.id.recyclerNewLead);
        assertEquals(1, leads.getAdapter().getItemCount());
        assertEquals("101", text(row(leads, 0), R.id.txtMyBookingServiceOrderId));

        Dialog dialog = openDetails(leads);
        assertEquals("Fan not working", text(dialog.findViewById(android.R.id.content), R.id.txtnote1));
        // The accept button applies for the lead; the test waits for the dialog to close before it
        // reads the toast and the recorded request.
        dialog.findViewById(R.id.btnAcceptPendingService).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("successful Applied", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = backend.received("appointment_status_update.php");
        assertEquals("1", sent.get("user_id"));
        assertEquals("101", sent.get("appointment_id"));
        // The expected date is worked out from the run day, two days on, so the check does not
        // depend on a fixed calendar date.
        assertEquals(LocalDate.now().plusDays(2).toString(), sent.get("appointment_date"));
        assertEquals("10:00 AM", sent.get("appointment_time"));
        assertEquals("applied", sent.get("status"));

        // Lead 101 now heads the Applied tab, which holds two entries; that tab's load asks for
        // status Applied.
        tab(1);
        RecyclerView applied = list(AppliedFragment.class, R.id.recyclerApplied);
        assertEquals("Applied", backend.received("get_appointment_list.php").get("status"));
        assertEquals(2, applied.getAdapter().getItemCount());
        assertEquals("101", text(row(applied, 0), R.id.txtMyBookingServiceOrderId));
    }

    @Test
    public void eachTabMovesItsAppointmentOn() {
        // Each row holds: pager position, fragment class, list id, status shown in the dialog,
        // status the accept button sends, and the expected toast.
        Object[][] tabs = {
                {1, AppliedFragment.class, R.id.recyclerApplied, "Applied", "Confirmed", "successful Confirmed"},
                {2, ConfirmedFragment.class, R.id.recyclerConfirmed11, "Confirmed", "InProgress", "successful InProgress"},
                {3, InProgressFragment.class, R.id.recyclerInProgress, "InProgress", "Completed", "successful Completed"},
                {4, CompletedFragment.class, R.id.recyclerCompleted, "Completed", "Cancelled", "successful Confirmed"}};
        // Each round reads the id from its tab's first row before acting, so the id check below
        // compares against the row that was actually tapped.
        for (Object[] each : tabs) {
            tab((Integer) each[0]);
            RecyclerView list = list((Class<? extends Fragment>) each[1], (Integer) each[2]);
            String id = text(row(list, 0), R.id.txtMyBookingServiceOrderId);

            Dialog dialog = openDetails(list);
            assertEquals(each[3], text(dialog.findViewById(android.R.id.content), R.id.txtPendingServiceName));
            dialog.findViewById(R.id.btnAcceptPendingService).performClick();
            waitFor(() -> !dialog.isShowing());
            assertEquals(each[5], ShadowToast.getTextOfLatestToast());
            // Both checks read the update request again after this round's tap, so they rely on
            // received returning this round's request rather than an earlier one.
            assertEquals(id, backend.received("appointment_status_update.php").get("appointment_id"));
            assertEquals(each[4], backend.received("appointment_status_update.php").get("status"));
        }
    }

    @Test
    public void cancelledTabLoadsAndReloadsOnSwipeAndOffersNoAction() {
        tab(5);
        RecyclerView list = list(CancelledFragment.class, R.id.recyclerCanceled);
        assertEquals("Cancelled", backend.received("get_appointment_list.php").get("status"));
        assertEquals("106", text(row(list, 0), R.id.txtMyBookingServiceOrderId));
        Dialog dialog = openDetails(list);
        // The cancelled dialog hides the accept button, so no further status change is offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnAcceptPendingService).getVisibility());

        // A reload installs a new adapter instead of changing the old one, so identity with the
        // first adapter tells whether the swipe reloaded; the wait also needs the spinner to have
        // stopped.
        RecyclerView.Adapter<?> first = list.getAdapter();
        SwipeRefreshLayout srl = fragment(CancelledFragment.class).getView().findViewById(R.id.srlCan);
        swipe(srl);
        waitFor(() -> list.getAdapter() != first && !srl.isRefreshing());
    }

    @Test
    public void failedLoadStopsEachTabsSpinner() {
        Object[][] tabs = {{1, AppliedFragment.class, R.id.srlApplied1}, {2, ConfirmedFragment.class, R.id.srlConf},
                {4, CompletedFragment.class, R.id.srlComp}, {5, CancelledFragment.class, R.id.srlCan}};
        // With the backend stopped, every load fails; each tab passes only if its refresh spinner
        // turns off after the failure.
        backend.stop();
        for (Object[] each : tabs) {
            tab((Integer) each[0]);
            SwipeRefreshLayout srl = fragment((Class<? extends Fragment>) each[1]).getView().findViewById((Integer) each[2]);
            swipe(srl);
            waitFor(() -> !srl.isRefreshing());
        }
    }

    @Test
    public void tabsShowAgainAfterAnotherScreen() {
        // Showing the credit screen replaces the tabs; going back must rebuild them, and the new
        // leads list is again filled with its single lead.
        shadowOf(main).clickMenuItem(R.id.menu_credit);
        idle();
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.recyclerNewLead) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerNewLead)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerNewLead)).getAdapter().getItemCount());
    }

    @Test
    public void upcomingAndHistoryListByDateAndReloadOnBroadcast() throws IOException {
        shadowOf(main).clickMenuItem(R.id.menu_upcoming);
        RecyclerView upcoming = list(UpcomingRequestFragment.class, R.id.rvlist);
        // The upcoming list asks for duration future and starts with four entries.
        assertEquals("future", backend.received("get_appointment_list.php").get("duration"));
        assertEquals(4, upcoming.getAdapter().getItemCount());
        assertEquals("pending", text(row(upcoming, 0), R.id.txtRequestStatus));

        // appointment 105 is moved to tomorrow on the server; the broadcast reloads the list
        APIService.createService(app, DataAPI.class).updateStatus("1", "105", LocalDate.now().plusDays(1).toString(),
                "04:00 PM", "Confirmed").execute();
        // The count rising from 4 to 5 shows that the broadcast made the fragment fetch the list
        // again, now including appointment 105.
        app.sendBroadcast(new Intent("updateAppointments"));
        waitFor(() -> upcoming.getAdapter().getItemCount() == 5);

        shadowOf(main).clickMenuItem(R.id.menu_history);
        RecyclerView history = list(HistoryRequestFragment.class, R.id.rvlist);
        // History asks for duration past, and its only entry is a cancelled one.
        assertEquals("past", backend.received("get_appointment_list.php").get("duration"));
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("Cancelled", text(row(history, 0), R.id.txtRequestStatus));
    }

    @Test
    public void emptyHistoryShowsNoDataText() {
        // Switching the stored id to provider 2 after sign-in makes the history request go out for
        // a provider with no past appointments.
        M.setID("2", app);
        shadowOf(main).clickMenuItem(R.id.menu_history);
        // The fragment must exist before its no-data text can be read, so it is null-checked
        // first; the list is then hidden in its place.
        waitFor(() -> fragment(HistoryRequestFragment.class) != null
                && fragment(HistoryRequestFragment.class).getView().findViewById(R.id.tvnodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment(HistoryRequestFragment.class).getView().findViewById(R.id.rvlist).getVisibility());
    }

    /**
     * Idling after the page change lets the pager create and attach the tab's fragment before it
     * is looked up.
     */
    private void tab(int position) {
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(position);
        idle();
    }

    /**
     * Searches the activity's fragments and the children of the fragment now shown, so tab
     * fragments held by that fragment are found too. Only instances that have a view count. Null
     * means none is ready yet, which the waits poll on.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        fragments.addAll(shown(main).getChildFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The fragment's list, once its first answer has filled it. */
    private RecyclerView list(Class<? extends Fragment> type, int id) {
        // The fragment is looked up afresh on each poll, because it may not exist yet when the
        // wait starts.
        waitFor(() -> fragment(type) != null && ((RecyclerView) fragment(type).getView().findViewById(id)).getAdapter() != null);
        return fragment(type).getView().findViewById(id);
    }

    private Dialog openDetails(RecyclerView list) {
        // The latest dialog is taken to be the one opened by this click, so no other dialog may
        // open in between.
        row(list, 0).findViewById(R.id.btnMyServiceViewMore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Static so that it works on any parent view, whether a list row or a dialog's content view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
