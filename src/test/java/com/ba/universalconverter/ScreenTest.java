/*
 * Each test begins with a main screen started as the launcher would start it, after the app's
 * static state has been cleared and the network switched off. start() uses reflection to clear the
 * static, non-final fields of the listed classes, so no cached data from an earlier test leaks in,
 * and then builds, shows and idles MainConverterActivity. The helpers find keypad buttons by their
 * label, read texts, pick drawer rows by name and spinner items by code. They also pass results
 * between a screen and the one it started. Subclasses work through the shared controller and
 * activity fields.
 */
package com.ba.universalconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.converters.currency.CurrencyService;
import com.ba.universalconverter.converters.currency.ECBCurrencyProvider;
import com.ba.universalconverter.converters.currency.NBUCurrencyProvider;
import com.ba.universalconverter.converters.currency.OpenExchangeRatesCurrencyProvider;
import com.ba.universalconverter.converters.currency.RCBCurrencyProvider;
import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.frontend.favorites.FavoritesUtils;
import com.ba.universalconverter.history.HistoryUtils;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.search.SearchUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the main screen as the launcher does, and works it as a person would.
 */
public abstract class ScreenTest {

    /**
     * Kept so tests can drive the main screen's lifecycle, such as newIntent or pause, stop and
     * destroy.
     */
    protected ActivityController<MainConverterActivity> controller;
    /**
     * A test may replace it with a newly built instance, and every helper then reads the new one.
     */
    protected MainConverterActivity activity;

    @Before
    public void start() throws Exception {
        // The app keeps its data in singletons; each test starts from empty storage, so they go.
        for (Class<?> holder : new Class<?>[] {ConversionConfig.class, FavoritesUtils.class, HistoryUtils.class, CustomConversionService.class,
                CurrencyService.class, ECBCurrencyProvider.class, RCBCurrencyProvider.class, NBUCurrencyProvider.class, OpenExchangeRatesCurrencyProvider.class,
                SearchUtils.class, Class.forName(SearchUtils.class.getPackage().getName() + ".SearchDataTable$DatabaseOpenHelper")}) {
            // getDeclaredFields yields only each class's own fields, so anything inherited from a
            // superclass is left as it is.
            for (Field field : holder.getDeclaredFields()) {
                // Final fields cannot be set and String fields are kept. Null cannot be stored in
                // a primitive field, so long fields get 0L; a static field of any other primitive
                // type in these classes would make set throw.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() != String.class) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == long.class ? (Object) 0L : null);
                }
            }
        }
        // There is no network here, and the app is told so.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // setup() runs create, start and resume, and visible() shows the window so the views are
        // attached as on a device.
        controller = Robolectric.buildActivity(MainConverterActivity.class).setup().visible();
        activity = controller.get();
        // Runs what the screen posted while starting, so it is settled before the test begins.
        ShadowLooper.idleMainLooper();
    }

    /** The screen the caller started last, built from the intent it was started with. */
    protected <T extends Activity> T started(Activity caller, Class<T> screen) {
        // peek leaves the request queued, so back() can later take it and answer it.
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the exact intent the caller sent, extras included.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected void back(Activity caller, Activity finished) {
        // The finished screen must have called finish, or no result is handed back.
        assertTrue(finished.isFinishing());
        // Taking the request removes it from the caller's queue; receiveResult matches it by its
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs what the caller posted while handling the result.
        ShadowLooper.idleMainLooper();
    }

    protected static Button key(View view, String text) {
        // Labels must match exactly. The search is depth first and returns the first match in
        // child order, or null when none is found.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = key(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    protected void type(String... keys) {
        for (String k : keys) {
            // Each key is looked up afresh, so a key whose label changes during typing is still
            // found.
            key(activity.findViewById(R.id.keypad), k).performClick();
        }
        // The looper runs once after all the clicks, so work the clicks post runs only then.
        ShadowLooper.idleMainLooper();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected void openFromDrawer(String title) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is built from the adapter and matched on its category-name text; when no
            // row matches, an AssertionError names the title.
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (title.equals(text(row, R.id.drawerCategoryName))) {
                // The built row is passed as the clicked view, with its position as the id too.
                drawer.performItemClick(row, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    protected void select(int spinnerId, String code) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            // Items are taken to be UnitVO, or CategoryVO for the sub-category spinner; any other
            // type throws ClassCastException.
            String itemCode = item instanceof UnitVO ? ((UnitVO) item).getCode() : ((CategoryVO) item).getCode();
            if (code.equals(itemCode)) {
                // The looper is run so the selection listener converts again before the method
                // returns.
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + code);
    }

    /** The codes of the units a spinner offers, in its order. */
    protected List<String> unitCodes(int spinnerId) {
        List<String> codes = new ArrayList<>();
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Every item is taken to be a UnitVO, so only unit spinners may be passed here.
            codes.add(((UnitVO) spinner.getAdapter().getItem(i)).getCode());
        }
        return codes;
    }

    protected String selectedCode(int spinnerId) {
        return ((UnitVO) ((Spinner) activity.findViewById(spinnerId)).getSelectedItem()).getCode();
    }
}
