/*
 * Main screen: a user who is not logged in is sent to the login screen, and everyone else gets a
 * map of nearby stations, a place search with saved history, scan-to-ride and a slide-in menu.
 * Each GPS fix goes to onLocationGet, which starts reverse geocoding and reloads the station
 * markers. The geocoding result sets the address text and the city that search uses. Tapping a
 * station marker stores it in station and shows or refreshes the bike-information fragment, and
 * the public getters expose that station and the running bike number. A scan is forwarded to the
 * unlock screen, and an unlock result swaps in the running fragment.
 */
package com.fenrifen.yongan.travels;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.fenrifen.yongan.travels.activity.BikeCardActivity;
import com.fenrifen.yongan.travels.activity.BikePasswordActivity;
import com.fenrifen.yongan.travels.activity.CompensateActivity;
import com.fenrifen.yongan.travels.activity.DredgedCityActivity;
import com.fenrifen.yongan.travels.activity.LoginActivity;
import com.fenrifen.yongan.travels.activity.MyCardActivity;
import com.fenrifen.yongan.travels.activity.MyMessageActivity;
import com.fenrifen.yongan.travels.activity.MyReportingActivity;
import com.fenrifen.yongan.travels.activity.MyTripActivity;
import com.fenrifen.yongan.travels.activity.MyWalletActivity;
import com.fenrifen.yongan.travels.activity.OnlineServerActivity;
import com.fenrifen.yongan.travels.activity.PersonalInformationActivity;
import com.fenrifen.yongan.travels.activity.RentingStyleActivity;
import com.fenrifen.yongan.travels.activity.ScanCodeResultActivity;
import com.fenrifen.yongan.travels.activity.ShareActivity;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.bean.LoadStationMapBean;
import com.fenrifen.yongan.travels.db.HelperSQLite;
import com.fenrifen.yongan.travels.fragment.BikeInformationItemFragment;
import com.fenrifen.yongan.travels.fragment.RunningFragment;
import com.fenrifen.yongan.travels.fragment.UseDirectionItemFragment;
import com.fenrifen.yongan.travels.lib.OnLocationGetListener;
import com.fenrifen.yongan.travels.lib.PoiSearchTask;
import com.fenrifen.yongan.travels.lib.PositionEntity;
import com.fenrifen.yongan.travels.lib.RecomandAdapter;
import com.fenrifen.yongan.travels.lib.RegeocodeTask;
import com.fenrifen.yongan.travels.lib.Utils;
import com.fenrifen.yongan.travels.util.ToastUtil;

import java.util.List;

/**
 * 主页：地图、附近站点、地点搜索、扫码用车和侧边菜单
 */
public class MainActivity extends Activity implements OnLocationGetListener, LocationListener,
        AMap.OnMarkerClickListener, View.OnClickListener {
    /**
     * Request codes for the permission dialog, the external scanner and the unlock screen;
     * onRequestPermissionsResult and onActivityResult dispatch on them.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_SCAN = 2;
    private static final int REQUEST_UNLOCK = 3;

    private MapView mapView;
    private AMap aMap;
    private LocationManager locationManager;
    private RegeocodeTask regeocodeTask;
    private PoiSearchTask poiSearchTask;
    private RecomandAdapter recomandAdapter;
    private HelperSQLite helperSQLite;
    private View nav_view;
    private EditText et_search;
    private ListView lv_search;
    private TextView tv_location;
    private TextView tv_clear_history;
    private Fragment currentFragment;
    private BikeInformationItemFragment bikeInformationItemFragment;
    /**
     * Last GPS position; both stay 0.0 until the first fix and are sent as strings with a scan.
     */
    private double latitude;
    private double longitude;
    /**
     * City from reverse geocoding, used to scope place search; it is null until the first
     * onRegecodeGet.
     */
    private String city;
    /**
     * Station from the last marker tap, null until one happens; the station getters dereference
     * it, so they need a tap first.
     */
    private LoadStationMapBean.DataBean station;
    /**
     * Set only from a successful unlock result.
     */
    private String runningBikeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login check runs before any layout is set, so finish and return leave mapView null,
        // and the lifecycle methods below test for that.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        DataBindingUtil.setContentView(this, R.layout.activity_main);
        // attachToParent is true, so the app bar and nav header become part of the activity tree
        // and findViewById finds their views.
        DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_bar_main, (ViewGroup) findViewById(R.id.fl_app_bar), true);
        DataBindingUtil.inflate(getLayoutInflater(), R.layout.nav_header_main, (ViewGroup) findViewById(R.id.fl_nav_header), true);
        ((TextView) findViewById(R.id.tv_user_phone)).setText(MyApplication.getInstance().getUserPhone());

        mapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate forwarded with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        regeocodeTask = new RegeocodeTask(this);
        regeocodeTask.setOnLocationGetListener(this);
        helperSQLite = new HelperSQLite(this);
        initView();
        // showFragment also records the fragment as currentFragment, which onMarkerClick compares
        // against.
        showFragment(new UseDirectionItemFragment());
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // On first launch this may only ask for permission; updates then start from
        // onRequestPermissionsResult.
        startLocation();
    }

    private void initView() {
        nav_view = findViewById(R.id.nav_view);
        tv_location = (TextView) findViewById(R.id.tv_location);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_search = (ListView) findViewById(R.id.lv_search);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        recomandAdapter = new RecomandAdapter(this);
        poiSearchTask = new PoiSearchTask(this, recomandAdapter);
        lv_search.setAdapter(recomandAdapter);
        // Every id here routes to onClick below, and each must exist in the inflated layouts
        // because the findViewById result is used directly.
        int[] ids = {R.id.iv_menu, R.id.btn_scan, R.id.tv_clear_history, R.id.nav_personal, R.id.nav_wallet,
                R.id.nav_trip, R.id.nav_card, R.id.nav_bike_card, R.id.nav_renting_style, R.id.nav_message,
                R.id.nav_guide, R.id.nav_share, R.id.nav_online_server, R.id.nav_compensate,
                R.id.nav_bike_password, R.id.nav_dredged_city};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showHistory();
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so "  " shows history
                // instead of searching.
                String key = s.toString().trim();
                if (key.length() == 0) {
                    showHistory();
                } else {
                    tv_clear_history.setVisibility(View.GONE);
                    lv_search.setVisibility(View.VISIBLE);
                    // city may still be null if no geocoding result has arrived yet.
                    poiSearchTask.search(key, city);
                }
            }
        });
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from history or from search results, whichever the adapter holds
                // now. Picking it saves it to history and reloads stations around it. latitude and
                // longitude are left unchanged, so a scan still reports the GPS position.
                PositionEntity positionEntity = recomandAdapter.getItem(position);
                helperSQLite.insertDate(positionEntity);
                lv_search.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                et_search.clearFocus();
                tv_location.setText(positionEntity.getAddress());
                loadStations(positionEntity.getLatitue(), positionEntity.getLongitude());
            }
        });
    }

    private void showHistory() {
        List<PositionEntity> history = helperSQLite.query();
        recomandAdapter.setPositionEntities(history);
        recomandAdapter.notifyDataSetChanged();
        lv_search.setVisibility(View.VISIBLE);
        // The clear button is shown only when there are saved rows.
        tv_clear_history.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void startLocation() {
        // checkSelfPermission and requestPermissions are the runtime-permission methods of
        // Activity.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        // GPS provider, with at least 5000 ms and 10 m between updates; this activity is the
        // listener that onDestroy removes.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant retries startLocation, which now passes the check; a denial or an empty result
        // shows a toast.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ToastUtil.showShort(this, "未获得定位权限");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A raw GPS fix has no address or city, so both are null; geocoding fills them in later.
        onLocationGet(new PositionEntity(location.getLatitude(), location.getLongitude(), null, null));
    }

    @Override
    public void onLocationGet(PositionEntity positionEntity) {
        latitude = positionEntity.getLatitue();
        longitude = positionEntity.getLongitude();
        // The result comes back through onRegecodeGet because this activity was registered as the
        // task's listener.
        regeocodeTask.search(latitude, longitude);
        loadStations(latitude, longitude);
    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {
        tv_location.setText(positionEntity.getAddress());
        city = positionEntity.getCity();
    }

    private void loadStations(double lat, double lng) {
        Utils.addBikeData(aMap, new LatLng(lat, lng));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers whose object is a station bean are handled; returning false lets AMap do
        // its default marker handling.
        if (!(marker.getObject() instanceof LoadStationMapBean.DataBean)) {
            return false;
        }
        station = (LoadStationMapBean.DataBean) marker.getObject();
        // If the bike-information fragment is already showing it is refreshed in place; otherwise
        // a new one replaces the current fragment. Returning true consumes the click.
        if (currentFragment == bikeInformationItemFragment) {
            bikeInformationItemFragment.updataUI();
        } else {
            bikeInformationItemFragment = new BikeInformationItemFragment();
            showFragment(bikeInformationItemFragment);
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        currentFragment = fragment;
        getFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
    }

    public String getStationAddress() {
        return station.getAddress();
    }

    public int getStationAvailBike() {
        return station.getAvailBike();
    }

    public int getStationParkingNum() {
        return station.getParkingNum();
    }

    public String getRunningBikeNo() {
        return runningBikeNo;
    }

    @Override
    public void onClick(View v) {
        // Every click hides the menu first; iv_menu shows it again, so a menu item closes the menu
        // before its screen opens.
        nav_view.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.iv_menu:
                nav_view.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_scan:
                // Launches an external scanner by intent action; it returns the code in the
                // SCAN_RESULT extra.
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
                break;
            case R.id.tv_clear_history:
                helperSQLite.deleteData();
                // Reloading after delete shows an empty list, which hides the clear button.
                showHistory();
                break;
            case R.id.nav_personal:
                PersonalInformationActivity.start(this);
                break;
            case R.id.nav_wallet:
                MyWalletActivity.start(this);
                break;
            case R.id.nav_trip:
                MyTripActivity.start(this);
                break;
            case R.id.nav_card:
                MyCardActivity.start(this);
                break;
            case R.id.nav_bike_card:
                startActivity(new Intent(this, BikeCardActivity.class));
                break;
            case R.id.nav_renting_style:
                RentingStyleActivity.start(this);
                break;
            case R.id.nav_message:
                MyMessageActivity.start(this);
                break;
            case R.id.nav_guide:
                MyReportingActivity.start(this);
                break;
            case R.id.nav_share:
                ShareActivity.start(this);
                break;
            case R.id.nav_online_server:
                OnlineServerActivity.start(this);
                break;
            case R.id.nav_compensate:
                startActivity(new Intent(this, CompensateActivity.class));
                break;
            case R.id.nav_bike_password:
                BikePasswordActivity.start(this);
                break;
            case R.id.nav_dredged_city:
                DredgedCityActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String code = data.getStringExtra("SCAN_RESULT");
            Intent intent = new Intent(this, ScanCodeResultActivity.class);
            intent.putExtra("code", code);
            // The scanned code is sent both as code and as bikeNo.
            intent.putExtra("bikeNo", code);
            // String concatenation gives decimal text, e.g. "0.0" before any fix.
            intent.putExtra("lat", latitude + "");
            intent.putExtra("lng", longitude + "");
            // Station extras are added only after a marker has been tapped.
            if (station != null) {
                intent.putExtra("stationName", station.getName());
                intent.putExtra("stationId", station.getId());
            }
            startActivityForResult(intent, REQUEST_UNLOCK);
        } else if (requestCode == REQUEST_UNLOCK) {
            // Kept for getRunningBikeNo, then the running fragment replaces the bottom panel.
            runningBikeNo = data.getStringExtra("bikeNo");
            showFragment(new RunningFragment());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; a second press leaves the activity.
        if (nav_view.getVisibility() == View.VISIBLE) {
            nav_view.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null when onCreate returned early for the login redirect.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // These calls sit inside the null check because locationManager and helperSQLite are
            // also set only on the logged-in path.
            locationManager.removeUpdates(this);
            helperSQLite.close();
            mapView.onDestroy();
        }
    }
}
