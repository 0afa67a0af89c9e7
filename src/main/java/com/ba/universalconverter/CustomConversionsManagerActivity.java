/*
 * Lists the user-defined conversion categories and lets the user open one or create a new one in a
 * details screen. It returns RESULT_OK when the user confirms. onCreate loads the categories once
 * from CustomConversionService into categoryVOs, and the same list object is passed to
 * CategoryAdapter. When a details screen returns OK, the adapter is only notified and nothing is
 * reloaded, so changes appear only if they land in that list. A preference flag is cleared on
 * entry and set each time a details screen reports success. The free or pro build decides which
 * details activity opens, while the limit views stay hidden because isConversionLimitEnabled
 * returns false.
 */
package com.ba.universalconverter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.frontend.custom.manager.CustomConversionUnitOnItemClickListener;
import com.ba.universalconverter.pro.CustomConversionsManagerDetailsActivityPro;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.List;

public class CustomConversionsManagerActivity extends AppCompatActivity {
    
    private Button btnNewConversion ;
    private Button btnGetProVersion;
    private TextView textViewLimitReached;
    private TextView textViewRemainedLimits;
    private ListView listViewCategories;
    
    private CategoryAdapter categoryAdapter;
    
    private List<CustomConversionCategoryVO> categoryVOs; 

    
    /**
     * Both launch paths, openDetails and btnClickNewCategory, go through here, so they always
     * target the same build-specific details activity.
     */
    private Intent getDetailsIntent() {
        if (PreferenceUtils.isFreeVersion()) {
            return new Intent(this, CustomConversionsManagerDetailsActivity.class);
        } else {
            return new Intent(this, CustomConversionsManagerDetailsActivityPro.class);
        }
    }
    
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.Companion.wrap(newBase));
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the views inflated
        // below use it.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // The flag is reset on entry and set back to true only in onActivityResult after a
        // RESULT_OK, so its value shows whether anything changed during this visit.
        PreferenceUtils.putBoolean(this, "uc.customConversionsUpdated", false);
        AnalyticsManager.registerScreen(this, "CustomConversionsManagerActivity");
        
        setContentView(R.layout.activity_custom_conversions_manager);
        
        this.textViewLimitReached = (TextView)findViewById(R.id.ccm_text_view_no_free_conversions);
        this.textViewRemainedLimits = (TextView)findViewById(R.id.ccm_text_view_remained_free_conversions);
        this.btnNewConversion = (Button)findViewById(R.id.ccm_btn_new_category);
        this.btnGetProVersion = (Button)findViewById(R.id.ccm_btn_get_pro_version);
        this.listViewCategories = (ListView)findViewById(R.id.list_custom_conversions_mng);
        
        // This must run before the adapter and UI setup, because both read categoryVOs.
        loadData();

        setCategoriesListView();
        updateUiComponents();
        
        // The Up button arrives as android.R.id.home in onOptionsItemSelected, which just finishes
        // the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void loadData() {
        CustomConversionService service = CustomConversionService.getInstance(getApplicationContext());
        // The returned list is stored as is and later handed to the adapter, so both hold the same
        // reference.
        categoryVOs = service.getCustomConversions().getCategories();
    }
    
    private void setCategoriesListView() {
        categoryAdapter = new CategoryAdapter(this, 
                android.R.layout.simple_list_item_1, 
                categoryVOs);
        
        listViewCategories.setAdapter(categoryAdapter);
        listViewCategories.setOnItemClickListener(new CustomConversionUnitOnItemClickListener(this));
        listViewCategories.setChoiceMode(ListView.CHOICE_MODE_SINGLE);        
    }
    
    /**
     * This is fixed at false, so isConversionLimitReached is also always false and
     * updateUiComponents always ends in the branch that hides every limit view.
     */
    private boolean isConversionLimitEnabled() {
        return false;
    }
    
    private boolean isConversionLimitReached() {
        // With the limit on, three or more categories counts as reached. A null list counts as not
        // reached.
        return isConversionLimitEnabled() && (categoryVOs != null && categoryVOs.size() >= 3);
    }
    
    /**
     * Gives the free slots left out of three. For example, 2 categories give 1, and a null list
     * counts as 0 used, giving 3. It is only read on the not-reached path, where the count is
     * below three.
     */
    private int getConversionLimitRemained() {
        int conversionsUsedCount = categoryVOs != null ? categoryVOs.size() : 0;
        return 3 - conversionsUsedCount;
    }
    
    /**
     * Called on create and after each successful details result, since the category count may have
     * changed.
     */
    private void updateUiComponents() {
        btnNewConversion.setEnabled(true);
        // An empty list shows the info panel instead of the list hints. categoryVOs must be
        // non-null here.
        if (categoryVOs.isEmpty()) {
            findViewById(R.id.layout_info_custom_conversions_in_manager).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_info_custom_conversions_in_manager).setVisibility(View.GONE);
            if (isConversionLimitEnabled()) {
                btnGetProVersion.setVisibility(View.VISIBLE);
                if (isConversionLimitReached()) {
                    btnNewConversion.setEnabled(false);
                    textViewLimitReached.setVisibility(View.VISIBLE);
                    textViewRemainedLimits.setVisibility(View.GONE);
                } else {
                    textViewLimitReached.setVisibility(View.GONE);
                    textViewRemainedLimits.setVisibility(View.VISIBLE);
                    textViewRemainedLimits.setText(
                            getResources().getString(R.string.ccm_remained_free_conversions) + 
                            "  " +
                            String.valueOf(getConversionLimitRemained()));
                }
                // Returning here skips the reset below, which would otherwise hide the limit views
                // just set up.
                return;
            }
        }
        // Reached when the list is empty or the limit is off: all limit-related views are hidden.
        textViewLimitReached.setVisibility(View.GONE);
        textViewRemainedLimits.setVisibility(View.GONE);
        btnGetProVersion.setVisibility(View.GONE);
    }
    
    /**
     * An existing category is identified to the details screen only by its code. Request code 12
     * routes the result to onActivityResult.
     */
    public void openDetails(CustomConversionCategoryVO customConversionCategoryVO) {
        Intent intent = getDetailsIntent();
        intent.putExtra("isNewConversion", false);
        intent.putExtra("customConversionCategoryCode", customConversionCategoryVO.getCode());
        startActivityForResult(intent, 12);
    }
    
    
    private void confirmAndReturn() {
        Intent returnIntent = new Intent();
        // The result intent carries no extras, so the caller learns of a confirmation only through
        // RESULT_OK.
        setResult(RESULT_OK, returnIntent);     
        finish();
    }
    
    public void btnClickOK(View v) {
        confirmAndReturn();
    }

    /**
     * No category code is passed when creating, and isNewConversion=true marks the new case.
     */
    public void btnClickNewCategory(View v) {
        Intent intent = getDetailsIntent();
        intent.putExtra("isNewConversion", true);
        startActivityForResult(intent, 12);
    }
    
    public void btnClickGetPro(View v) {
        AnalyticsManager.registerCommonAction("Click get pro in custom conversion manager");
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: URI scheme opens the pro build's store listing in whatever app handles that
        // scheme.
        intent.setData(Uri.parse("market://details?id=com.ba.universalconverter.pro"));
        startActivity(intent);     
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);        
       switch (requestCode) {
            case 12 :
                // Any result other than RESULT_OK, such as backing out, leaves the list, the flag
                // and the UI untouched.
                if (resultCode == RESULT_OK) {
                    PreferenceUtils.putBoolean(this, "uc.customConversionsUpdated", true);
                    // The list is not reloaded here. The adapter redraws from the shared
                    // categoryVOs list, so it shows only what is already in that list.
                    categoryAdapter.notifyDataSetChanged();
                    updateUiComponents();
                }
                break;
       }       
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_conversions_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up finishes without calling setResult, so the caller receives the default
                // RESULT_CANCELED, unlike the confirm action.
                finish();
                return true;
            case R.id.action_confirm_custom_conversions_manager:
                confirmAndReturn();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    /**
     * Draws each category as one inflated row showing its name, with background colours
     * alternating between rows. It keeps its own reference to the activity's list.
     */
    private class CategoryAdapter extends ArrayAdapter<CustomConversionCategoryVO> {
        private final Context context;
        private final List<CustomConversionCategoryVO> categoryVOs;


        public CategoryAdapter(Context context,
                int resource,
                List<CustomConversionCategoryVO> categoryVOs) {
            super(context, resource, categoryVOs);
            this.context = context;
            this.categoryVOs = categoryVOs;
        }

        @Override
        public int getCount() {
            // The count is read straight from the shared list, so size changes show after
            // notifyDataSetChanged.
            return categoryVOs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, and convertView is never reused.
            View categoryRowView = inflator.inflate(R.layout.custom_conversions_manager_categories_single_line, parent, false);

            // Alternate row background colors
            if (position % 2 == 0) {
                (categoryRowView.findViewById(R.id.custom_conversions_manager_categories_single_line)).setBackgroundColor(
                        ThemeResourceUtils.getListBackgroundColor(context));
            } else {
                (categoryRowView.findViewById(R.id.custom_conversions_manager_categories_single_line)).setBackgroundColor(
                        ThemeResourceUtils.getListBindBackgroundColor(context));
            }
            ((TextView) categoryRowView.findViewById(R.id.custom_conversion_manager_single_category_name)).setText(
                    categoryVOs.get(position).getName());
            
            return categoryRowView;
        }
    }
}
