/*
 * Tests the trip list screen and its RentRecordAdapter against a fresh logged-in TestServer.
 * Answers in the rent-record shape, a rentingBike object plus a rentList array, are queued; the
 * screen is opened from the menu or built directly; then the request, the rows and the empty-state
 * view are read back. Each request ends in the month as a four-digit year and a two-digit month
 * built by month(). One test holds the answer back to show that list updates wait for the main
 * looper. The last builds the adapter by hand from Gson-parsed beans to check which row layout
 * each state gets.
 */
package com.fenrifen.yongan.travels;

import static com.fenrifen.yongan.travels.Screens.USER;
import static com.fenrifen.yongan.travels.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.activity.MyTripActivity;
import com.fenrifen.yongan.travels.activity.route.RentRecordAdapter;
import com.fenrifen.yongan.travels.bean.RentRecordBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My trips and the rent-record row types. */
@RunWith(RobolectricTestRunner.class)
public class MyTripTest {
    /**
     * The ride in progress; useTime 5 shows as "5分钟".
     */
    private static final String RIDING = "{\"bikeno\":\"B1\",\"scanTime\":\"2024-05-02 08:00:00\",\"useTime\":5,"
            + "\"station\":\"西湖站\",\"orderNo\":\"O1\",\"subject\":\"骑行\",\"state\":\"正在骑行\"}";
    /**
     * A finished ride with minute 75, which shows as one hour 15 minutes: 75 = 60 + 15.
     */
    private static final String DONE = "[{\"bikeNo\":\"B2\",\"price\":2,\"kilometer\":\"1.2\",\"rentStation\":\"A站\","
            + "\"returnStation\":\"B站\",\"time\":\"2024-05-01 09:00:00\",\"subject\":\"骑行\",\"state\":\"已完成\",\"minute\":75}]";
    /**
     * The date parameter is left open so tests can append month().
     */
    private static final String RENT_RECORD = "/yongan/api/publicbike/rentRecord " + USER + "&date=";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().login();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Calendar.MONTH counts from 0, hence the + 1; March (2) gives "03" after the year.
     */
    private static String month(Calendar at) {
        return String.format(Locale.ROOT, "%d%02d", at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1);
    }

    @Test
    public void rideInProgressOnTopFinishedRidesBelow() throws Exception {
        server.answer("success", "查询成功", "{\"rentingBike\":" + RIDING + ",\"rentList\":" + DONE + "}");
        Activity trips = Screens.fromMenu(R.id.nav_trip);
        // Opening the screen asks for the current month.
        assertEquals(RENT_RECORD + month(Calendar.getInstance()), Screens.sent(server));
        RecyclerView list = trips.findViewById(R.id.recycler_view_my_trip);
        // The ride in progress is child 0 and the finished ride is child 1.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        View riding = list.getChildAt(0);
        View done = list.getChildAt(1);
        assertEquals("自行车编号：B1", field(riding, R.id.tv_renting_bikeno));
        assertEquals("5分钟", field(riding, R.id.tv_renting_use_time));
        assertEquals("自行车编号：B2", field(done, R.id.tv_bikeno));
        assertEquals("A站 ---- B站", field(done, R.id.tv_from_and_to));
        assertEquals("1小时15分钟", field(done, R.id.tv_use_time));
        // With rows present the empty view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, trips.findViewById(R.id.ll_nothing_to_show).getVisibility());

        // The abnormal-order icon on the riding row opens a screen with that ride's station, order
        // number and scan time.
        riding.findViewById(R.id.iv_abnormal_order).performClick();
        Activity abnormal = Screens.next(trips);
        assertEquals("西湖站", text(abnormal, R.id.tv_abnormal_station));
        assertEquals("O1", text(abnormal, R.id.tv_abnormal_order_no));
        assertEquals("2024-05-02 08:00:00", text(abnormal, R.id.tv_abnormal_scan_time));
    }

    @Test
    public void pickedMonthWithoutTripsShowsNothing() throws Exception {
        // Used in order: the first load has one finished ride, and the search for the picked month
        // gets an empty list.
        server.answer("success", "查询成功", "{\"rentingBike\":null,\"rentList\":" + DONE + "}")
                .answer("success", "查询成功", "{\"rentingBike\":null,\"rentList\":[]}");
        Activity trips = Screens.fromMenu(R.id.nav_trip);
        // Drops the first load's request, so the later sent() returns the search request.
        Screens.sent(server);
        RecyclerView list = trips.findViewById(R.id.recycler_view_my_trip);
        View nothing = trips.findViewById(R.id.ll_nothing_to_show);
        // One row only, since rentingBike is null.
        TestServer.waitFor(() -> list.getChildCount() == 1);

        Calendar picked = Calendar.getInstance();
        // Day 1 keeps the date valid when stepping back two months; only year and month are used.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.add(Calendar.MONTH, -2);
        trips.findViewById(R.id.tv_year_month).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog takes the 0-based month, the same as Calendar.
        dialog.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), 1);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The label does not zero-pad the month; for example May shows as 5月.
        String shown = picked.get(Calendar.YEAR) + " 年 " + (picked.get(Calendar.MONTH) + 1) + "月";
        TestServer.waitFor(() -> shown.equals(text(trips, R.id.tv_year_month)));
        assertEquals(shown, text(trips, R.id.tv_year_month));

        // The pick only changes the label, and the search button sends the request for the picked
        // month.
        trips.findViewById(R.id.btn_search).performClick();
        assertEquals(RENT_RECORD + month(picked), Screens.sent(server));
        TestServer.waitFor(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nothing.getVisibility());
        // The empty answer leaves the adapter with no items and shows the empty view.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** The list changes on the main thread only: the worker's answer waits for the main looper. */
    @Test
    public void tripsChangeOnTheMainThread() throws Exception {
        // The answer is held until release is counted down, so the test decides when the worker
        // gets it.
        CountDownLatch release = server.hold(Screens.ok("{\"rentingBike\":" + RIDING + ",\"rentList\":" + DONE + "}"));
        Activity trips = Robolectric.buildActivity(MyTripActivity.class).setup().get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) trips.findViewById(R.id.recycler_view_my_trip)).getAdapter();
        assertNotNull(server.next());
        release.countDown();
        // The sleep gives the worker time to get the answer. A count still at 0 shows the worker
        // did not change the adapter directly.
        Thread.sleep(300);
        assertEquals(0, adapter.getItemCount());
        TestServer.waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void rowTypesFollowTheRideState() {
        // A finished-rides row that says "正在骑行" is no ride in progress: it takes the finished row.
        RentRecordBean.DataBean data = new Gson().fromJson("{\"rentingBike\":" + RIDING + ",\"rentList\":["
                + "{\"state\":\"已完成\"},{\"state\":\"正在骑行中\"},{\"state\":\"正在骑行\"},{}]}", RentRecordBean.DataBean.class);
        List<RentRecordBean.DataBean.RentListBean> rows = new ArrayList<>();
        rows.add(data.getRentingBike());
        // Rows are built as the screen builds them: the ride in progress first, then the list.
        rows.addAll(data.getRentList());
        RentRecordAdapter adapter = new RentRecordAdapter(rows, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Row 0, the ride in progress, takes the renting layout.
        assertNotNull(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView.findViewById(R.id.tv_renting_bikeno));
        // Each later row gets the finished layout and binds without error, including a similar
        // state text and an object with no fields.
        for (int row = 1; row < rows.size(); row++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(row));
            assertNotNull("row " + row, holder.itemView.findViewById(R.id.tv_bikeno));
            adapter.onBindViewHolder(holder, row);
        }
        RentRecordAdapter empty = new RentRecordAdapter(new ArrayList<>(), RuntimeEnvironment.getApplication());
        assertEquals(0, empty.getItemCount());
        // On an empty list the view type for position 0 still gives the finished layout and does
        // not throw.
        assertNotNull(empty.onCreateViewHolder(parent, empty.getItemViewType(0)).itemView.findViewById(R.id.tv_bikeno));
    }
}
