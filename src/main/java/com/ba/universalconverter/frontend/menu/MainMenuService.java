/*
 * Keeps one static menu reference and sets which app bar items are visible to match the screen
 * that is shown. setMainMenu must run first: every method that reads the menu returns without
 * doing anything while it is null. updateApplicationMenu asks the FragmentManager which kind of
 * screen is active and applies one of three visibility sets. updateAddFavoritesMenuItem swaps the
 * favorites icon and title. setSearchManagerInMenu connects the search item's view to the system
 * search configuration and collapses the search when it loses focus.
 */
package com.ba.universalconverter.frontend.menu;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.ba.universalconverter.R;
import com.ba.universalconverter.frontend.FragmentManager;
import com.ba.universalconverter.frontend.currency.CurrencyDetailsFragment;
import com.ba.universalconverter.support.ThemeResourceUtils;

public class MainMenuService {

    /**
     * Shared by all static callers and null until setMainMenu is called. Every later update goes
     * to whichever menu was set last.
     */
    private static Menu mainMenu;

    public static void collapseSearch() {
        if (mainMenu != null) {
            MenuItemCompat.collapseActionView(mainMenu.findItem(R.id.action_search));
        }
    }

    /**
     * Accepts null, so callers can pass findItem results straight through even when the menu has
     * no item with that id.
     */
    public static void hideMenuItem(MenuItem menuItem) {
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    /**
     * Replaces the target of all later updates. Calls made earlier are not re-applied to the new
     * menu.
     */
    public static void setMainMenu(Menu mainMenu) {
        MainMenuService.mainMenu = mainMenu;
    }

    public static void setSearchManagerInMenu(Context context, ComponentName componentName) {
        if (mainMenu == null) {
            return;
        }

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) context
                .getSystemService(Context.SEARCH_SERVICE);

        // The cast requires the search item's action view to be an androidx SearchView. Any other
        // view type would throw ClassCastException here.
        final SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(mainMenu.findItem(R.id.action_search));

        // The component picks whose searchable configuration the view uses, which decides where
        // submitted queries are delivered.
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(componentName));

        // Collapse search and clear the query when focus is lost
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The listener reads the static field when it fires, not when it is registered, so
                // it collapses the search item of the current menu and skips this if the field has
                // become null.
                if (!hasFocus) {
                    if (mainMenu != null) {
                        MenuItemCompat.collapseActionView(mainMenu.findItem(R.id.action_search));
                    }
                    // Passing false clears the text without submitting an empty search.
                    searchView.setQuery("", false);
                }
            }
        });
    }

    public static void showMenuItem(MenuItem menuItem) {
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    /**
     * A true flag gives a tinted icon in the selected color and the remove title. A false flag
     * gives the default tint and the add title, so the title names the action a tap would take.
     */
    public static void updateAddFavoritesMenuItem(boolean isFavorite, Context context) {
        if (mainMenu == null) {
            return;
        }

        if (isFavorite) {
            mainMenu.findItem(R.id.action_add_favorites)
                    .setIcon(
                            ThemeResourceUtils.getTintedAttrDrawableWithColor(context,
                                    R.attr.actionAddFavoritesImage,
                                    R.color.favoritesSelected
                            ));
            mainMenu.findItem(R.id.action_add_favorites).setTitle(R.string.action_remove_favorites);
        } else {
            mainMenu.findItem(R.id.action_add_favorites)
                    .setIcon(
                            ThemeResourceUtils
                                    .getTintedAttrDrawable(context, R.attr.actionAddFavoritesImage));
            mainMenu.findItem(R.id.action_add_favorites)
                    .setTitle(R.string.action_add_favorites);
        }
    }

    /**
     * Each of the three branches sets all nine items explicitly, so the result never depends on
     * what was visible before.
     */
    public static void updateApplicationMenu(FragmentManager fragmentManager) {
        if (mainMenu == null) {
            return;
        }
        // Basic category screens, with or without a subcategory, get the conversion actions:
        // share, favorites, clipboard and search.
        if (fragmentManager.isCategoryBasicFragment() || fragmentManager.isCategoryBasicWithSubCategoryFragment()) {
            // Refresh rates appears only on the plain basic fragment when that fragment is the
            // currency details screen. A currency screen with a subcategory does not get it.
            if (fragmentManager.isCategoryBasicFragment() && fragmentManager.getFragment() instanceof CurrencyDetailsFragment) {
                showMenuItem(mainMenu.findItem(R.id.action_refresh_rates));
            } else {
                hideMenuItem(mainMenu.findItem(R.id.action_refresh_rates));
            }
            showMenuItem(mainMenu.findItem(R.id.action_share));
            showMenuItem(mainMenu.findItem(R.id.action_add_favorites));
            showMenuItem(mainMenu.findItem(R.id.action_copy_to_clipboard));
            showMenuItem(mainMenu.findItem(R.id.action_search));
            showMenuItem(mainMenu.findItem(R.id.action_settings));
            showMenuItem(mainMenu.findItem(R.id.action_rate_me));
            showMenuItem(mainMenu.findItem(R.id.action_about));

            // hide menu items
            hideMenuItem(mainMenu.findItem(R.id.action_manage_custom_conversions));
        } else if (fragmentManager.isCustomConversionsFragment()) {
            showMenuItem(mainMenu.findItem(R.id.action_manage_custom_conversions));

            // hide menu items
            hideMenuItem(mainMenu.findItem(R.id.action_share));
            hideMenuItem(mainMenu.findItem(R.id.action_add_favorites));
            hideMenuItem(mainMenu.findItem(R.id.action_copy_to_clipboard));
            hideMenuItem(mainMenu.findItem(R.id.action_search));
            hideMenuItem(mainMenu.findItem(R.id.action_settings));
            hideMenuItem(mainMenu.findItem(R.id.action_rate_me));
            hideMenuItem(mainMenu.findItem(R.id.action_about));
            hideMenuItem(mainMenu.findItem(R.id.action_refresh_rates));
        } else {
            showMenuItem(mainMenu.findItem(R.id.action_search));
            showMenuItem(mainMenu.findItem(R.id.action_settings));
            showMenuItem(mainMenu.findItem(R.id.action_rate_me));
            showMenuItem(mainMenu.findItem(R.id.action_about));

            // hide menu items
            hideMenuItem(mainMenu.findItem(R.id.action_share));
            hideMenuItem(mainMenu.findItem(R.id.action_add_favorites));
            hideMenuItem(mainMenu.findItem(R.id.action_copy_to_clipboard));
            hideMenuItem(mainMenu.findItem(R.id.action_refresh_rates));
            hideMenuItem(mainMenu.findItem(R.id.action_manage_custom_conversions));
        }
    }

}
