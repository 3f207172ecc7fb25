/*
 * Unit checks, under Robolectric for a Context, on helpers the screens rely on. They cover
 * AMapUtil.getFriendlyTime at its unit switches, MyUtils.isNullOrEmpty over strings, collections,
 * maps and a number, and the order, cap and exact number round trip of the HelperSQLite search
 * history. The generated data-binding mapper is reached by reflection and checked for how it
 * treats tags on inflated roots and bare views.
 */
package com.fenrifen.yongan.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBinderMapper;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrifen.yongan.travels.databinding.ActivityFinishTripBinding;
import com.fenrifen.yongan.travels.db.HelperSQLite;
import com.fenrifen.yongan.travels.lib.PositionEntity;
import com.fenrifen.yongan.travels.util.AMapUtil;
import com.fenrifen.yongan.travels.util.MyUtils;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: ride time, emptiness, search history, data-binding mapper. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void friendlyTimeAtItsBoundaries() {
        // Below 60 the value stays in seconds.
        assertEquals("59秒", AMapUtil.getFriendlyTime(59));
        assertEquals("1分钟", AMapUtil.getFriendlyTime(60));
        // 3599 s is 59.98 minutes and shows as 59: the seconds are dropped, not rounded.
        assertEquals("59分钟", AMapUtil.getFriendlyTime(3599));
        // From 3600 the hour form applies and keeps a zero minute count.
        assertEquals("1小时0分钟", AMapUtil.getFriendlyTime(3600));
        // 7500 s: 7200 s make 2 hours and the other 300 s make 5 minutes.
        assertEquals("2小时5分钟", AMapUtil.getFriendlyTime(7500));
    }

    @Test
    public void nullOrEmpty() {
        assertTrue(MyUtils.isNullOrEmpty(null));
        // Whitespace alone counts as empty, while text with spaces around it does not.
        assertTrue(MyUtils.isNullOrEmpty(" \t"));
        assertFalse(MyUtils.isNullOrEmpty(" a "));
        assertTrue(MyUtils.isNullOrEmpty(Collections.emptyList()));
        assertFalse(MyUtils.isNullOrEmpty(Collections.singletonList(1)));
        assertTrue(MyUtils.isNullOrEmpty(Collections.emptyMap()));
        assertFalse(MyUtils.isNullOrEmpty(Collections.singletonMap("k", "v")));
        // The number zero is not treated as empty.
        assertFalse(MyUtils.isNullOrEmpty(0));
    }

    /** Newest first, 20 at most, coordinates back exactly from their text; deleteData empties it. */
    @Test
    public void historyNewestFirstLimitedAndExact() {
        HelperSQLite history = new HelperSQLite(RuntimeEnvironment.getApplication());
        // 21 inserts, one over the cap, each at its own latitude.
        for (int i = 0; i <= 20; i++) {
            assertTrue(history.insertDate(new PositionEntity(30.123456789012 + i, 120.987654321098, "p" + i, "0571")));
        }
        List<PositionEntity> list = history.query();
        assertEquals(20, list.size());
        assertEquals("p20", list.get(0).getAddress());
        // Twenty kept, newest first: p20 leads, p1 is last and p0 is dropped.
        assertEquals("p1", list.get(19).getAddress());
        assertEquals("0571", list.get(0).getCity());
        // Bit patterns are compared, so the coordinates must come back exactly, not just within a
        // tolerance.
        assertEquals(Double.doubleToLongBits(30.123456789012 + 20), Double.doubleToLongBits(list.get(0).getLatitue()));
        assertEquals(Double.doubleToLongBits(120.987654321098), Double.doubleToLongBits(list.get(0).getLongitude()));
        history.deleteData();
        assertEquals(0, history.query().size());
    }

    /** getDataBinder checks the root's tag for a listed layout; getLayoutId maps a tag back. */
    @Test
    public void bindingMapperChecksTags() throws Exception {
        Constructor<?> make = Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        // setAccessible lets the test call the constructor whatever its access.
        make.setAccessible(true);
        DataBinderMapper mapper = (DataBinderMapper) make.newInstance();
        Context context = RuntimeEnvironment.getApplication();
        // The inflated root carries the binding tag that the mapper checks.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_finish_trip, null);
        assertTrue(mapper.getDataBinder(null, root, R.layout.activity_finish_trip) instanceof ActivityFinishTripBinding);

        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View(context), R.layout.activity_finish_trip));
        // A view with no tag throws exactly RuntimeException, not a subclass.
        assertEquals(RuntimeException.class, noTag.getClass());
        View wrong = new View(context);
        wrong.setTag("layout/activity_main_0");
        // A tag for a different layout throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.activity_finish_trip));
        // A layout that is not in the mapper gives null instead of throwing.
        assertNull(mapper.getDataBinder(null, new View(context), R.layout.load));

        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"));
        // A null tag, and a tag for an unlisted layout, both map to 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/load_0"));
    }
}
