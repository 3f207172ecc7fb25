/*
 * Drives the main map screen under Robolectric against a fresh TestServer per test, closed in
 * tearDown so answers and recorded requests do not carry over. Each test logs a user in on the
 * server side, builds MainActivity, feeds it simulated GPS fixes and reads back markers, texts,
 * started intents and the requests the screen sent. startWithStations is the common start: it
 * grants location permission, builds the screen, sends one fix and waits until both stations show
 * as markers and an address is set, so later steps begin from a loaded map. fix sets the station
 * answer before it simulates the location, so the answer is ready for the load that the fix leads
 * to.
 */
package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.fenrifen.yongan.travels.activity.LoginActivity;
import com.fenrifen.yongan.travels.activity.MyTripActivity;
import com.fenrifen.yongan.travels.activity.ScanCodeResultActivity;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.lib.PositionEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Start, stations near me, station details, place search with history, scan and unlock. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The data array the server returns for a station load. S1 has 5 bikes and 3 free spaces, and
     * S2 has 0 and 12; the detail card shows these numbers. Markers follow this order, so marker 1
     * is S2 at latitude 30.25.
     */
    private static final String STATIONS = "[{\"id\":\"S1\",\"name\":\"武林广场站\",\"address\":\"武林广场1号\",\"lat\":30.2741,"
            + "\"lng\":120.1637,\"availBike\":5,\"parkingNum\":3},{\"id\":\"S2\",\"name\":\"西湖站\",\"address\":\"龙井路1号\","
            + "\"lat\":30.25,\"lng\":120.145,\"availBike\":0,\"parkingNum\":12}]";
    private TestServer server;
    /**
     * Set by startWithStations; tests that build their own screen reassign it.
     */
    private MainActivity main;
    /**
     * The AMap behind R.id.map, used to list and click markers the way a tap would.
     */
    private AMap map;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI updates such as the card after a
     * marker click are in the views before they are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A logged-in user with location permission gets a fix near 武林广场 and the two stations. */
    private void startWithStations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before the screen is built: without a logged-in user the screen starts
        // LoginActivity and finishes, as launcherStartsMapOrLogin shows.
        server.login();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        map = ((MapView) main.findViewById(R.id.map)).getMap();
        // The first fix is at second 0, close to S1's coordinates.
        fix(30.2745, 120.1640, 0);
        // Station answers come back off the main thread, so this polls until both the two markers
        // and a non-empty address line are there.
        TestServer.waitFor(() -> map.getMapScreenMarkers().size() == 2 && text(main, R.id.tv_location).length() > 0);
    }

    /** A location fix at the given second of the device's clock; the server answers the two stations. */
    private void fix(double lat, double lng, int second) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Wall-clock time is now, but the elapsed-realtime stamp below comes from the second
        // argument, so tests set how far apart two fixes are.
        fix.setTime(System.currentTimeMillis());
        // The long literal keeps the product in long arithmetic: with an int factor, any second
        // from 3 up would overflow int. For example, 6 gives 6,000,000,000 ns.
        fix.setElapsedRealtimeNanos(second * 1_000_000_000L);
        server.answer("success", "ok", STATIONS);
        Application app = RuntimeEnvironment.getApplication();
        // simulateLocation hands the fix to the listeners registered on the shadow
        // LocationManager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** MyApplication first; nobody logged in opens LoginActivity; a user gets the map and the use card. */
    @Test
    public void launcherStartsMapOrLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The manifest's launcher entry must point at MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Built with nobody logged in, this first screen hands over to LoginActivity and finishes
        // itself.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        server.login();
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Robolectric records a runtime permission request as a started intent with this action,
        // which shows that the logged-in screen asks for location.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(!main.isFinishing());
        assertEquals("13800138000", text(main, R.id.tv_user_phone));
        // The use card is looked up inside the framelayout container, not anywhere in the screen.
        View card = main.findViewById(R.id.framelayout).findViewById(R.id.ll_use_direction);
        assertEquals("使用说明", ((TextView) card).getText().toString());
    }

    /** A fix loads one marker per station and the address; a tap shows that station, the next tap another. */
    @Test
    public void fixShowsStationsAndTapShowsDetails() throws Exception {
        startWithStations();
        // Recorded as the path, a space and the form body. 120.1640 appears as 120.164 because the
        // trailing zero is not printed.
        assertEquals("/yongan/api/publicbike/loadStationMap version=1.0&userPhone=13800138000&lat=30.2745&lng=120.164",
                server.next());
        assertEquals("杭州市拱墅区武林广场1号", text(main, R.id.tv_location));
        List<Marker> markers = map.getMapScreenMarkers();
        // Checked with a tolerance, because the position goes through the map's LatLng.
        assertEquals(30.25, markers.get(1).getPosition().latitude, 1e-9);

        assertTrue(map.clickMarker(markers.get(0)));
        idle();
        assertEquals("武林广场1号", text(main, R.id.tv_location_address));
        // The two counts are joined with a space, so one assert covers both fields: S1 has 5 bikes
        // and 3 spaces.
        assertEquals("可借车辆：5 空余车位：3", text(main, R.id.tv_number) + " " + text(main, R.id.tv_empty_number));
        map.clickMarker(markers.get(1));
        idle();
        assertEquals("龙井路1号", text(main, R.id.tv_location_address));
        assertEquals("可借车辆：0 空余车位：12", text(main, R.id.tv_number) + " " + text(main, R.id.tv_empty_number));

        // The next fix, 6 s later and 100 m on: the stations it loads take the place of the old markers.
        fix(30.2754, 120.1640, 6);
        idle();
        assertTrue(server.next().contains("lat=30.2754"));
        // Counts markers that are not in the earlier list. The next assert, a total of exactly 2,
        // rules out old markers staying next to the new ones.
        TestServer.waitFor(() -> map.getMapScreenMarkers().stream().filter(marker -> !markers.contains(marker)).count() == 2);
        assertEquals(2, map.getMapScreenMarkers().size());
    }

    /** The search lists places of the current city only; a pick is kept in the history, which clears. */
    @Test
    public void searchPicksPlaceAndKeepsHistory() throws Exception {
        startWithStations();
        // Drops the station-load request from the start, so the next server.next() returns the
        // request from the search pick.
        server.next();
        EditText search = (EditText) main.findViewById(R.id.et_search);
        ListView list = (ListView) main.findViewById(R.id.lv_search);
        search.setText("站");
        // Results arrive asynchronously, so this waits for the first one before it checks that
        // there is exactly one.
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("杭州东站", ((PositionEntity) list.getAdapter().getItem(0)).getAddress());

        // Gives the station load that the pick starts an empty list.
        server.answer("success", "ok", "[]");
        shadowOf(list).performItemClick(0);
        assertEquals("杭州东站", text(main, R.id.tv_location));
        // The pick moves the location text to the place and loads stations at the place's
        // coordinates, not the device fix.
        assertEquals("/yongan/api/publicbike/loadStationMap version=1.0&userPhone=13800138000&lat=30.2908&lng=120.213",
                server.next());

        // Empty search text switches the list to the history, which now holds the one pick.
        search.setText("");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("杭州东站", ((PositionEntity) list.getAdapter().getItem(0)).getAddress());
        View clear = main.findViewById(R.id.tv_clear_history);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing empties the history list and hides the clear button; the button is visible only
        // while there is history.
        clear.performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, clear.getVisibility());
    }

    /** Scan at a station, confirm: unlock; "开锁成功" shows the ride card (tap: my trips); a refusal "开锁失败". */
    @Test
    public void scanUnlocksBikeAndShowsRide() throws Exception {
        startWithStations();
        server.next();
        // Selecting S1 first lets the scan result screen carry its name and id.
        map.clickMarker(map.getMapScreenMarkers().get(0));
        main.findViewById(R.id.btn_scan).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Returns the scanner's result with the SCAN_RESULT extra, as an external scanner would.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B001"));
        Intent scanned = shadowOf(main).getNextStartedActivity();
        // The result screen is built from the exact intent main started, so it gets the extras
        // main put in it.
        ScanCodeResultActivity result = Robolectric.buildActivity(ScanCodeResultActivity.class, scanned).setup().get();
        assertEquals("武林广场站 S1 B001", text(result, R.id.tv_station_name) + " " + text(result, R.id.tv_lock_number)
                + " " + text(result, R.id.tv_bike_number));

        // The literal null becomes the data field of the unlock answer.
        server.answer("success", "ok", "null");
        result.findViewById(R.id.btn_confirm_use_bike).performClick();
        // The unlock sends the token, the scanned code and the device fix, not the station's
        // coordinates.
        assertEquals("/yongan/api/publicbike/unlock version=1.0&userPhone=13800138000&token=t0&code=B001&lat=30.2745"
                + "&lng=120.164", server.next());
        TestServer.waitFor(result::isFinishing);
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity done = shadowOf(result);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        // Passes the result screen's RESULT_OK back to main, as returning to it would.
        shadowOf(main).receiveResult(scanned, done.getResultCode(), done.getResultIntent());
        idle();
        assertEquals("车辆编号：B001", text(main, R.id.tv_bike_no));
        main.findViewById(R.id.cd_running_state).performClick();
        assertEquals(MyTripActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second result screen from the same intent tries again, this time against a refusal.
        ScanCodeResultActivity refused = Robolectric.buildActivity(ScanCodeResultActivity.class, scanned).setup().get();
        server.answer("failure", "请先缴纳押金", "null");
        refused.findViewById(R.id.btn_confirm_use_bike).performClick();
        TestServer.waitFor(refused::isFinishing);
        // The toast shows the fixed text, not the server's refusal message.
        assertEquals("开锁失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }
}
