/*
 * Runs the home screen: four feature tiles open their screens, memory and storage use appear as
 * animated MemoryBar levels, and today's and total cleaned sizes come from the "totalSize"
 * preferences. onCreate finds views and attaches listeners. onResume then refreshes the figures
 * and posts MemoryBarAnimator and StorageBarAnimator. These step the bars by reading and writing
 * this activity's package-private percent, progress and direction fields. The options menu sends a
 * feedback email filled with device details or shows an about dialog.
 */
package com.elvovo.cleaner.dailyclean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.cleaner.R;
import com.elvovo.cleaner.ads;
import com.elvovo.cleaner.diskusage.SelectActivity;
import com.elvovo.cleaner.ui.MemoryBar;
import com.elvovo.cleaner.ui.MemoryInfo;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

public class FunctionMainActivity extends Activity implements View.OnClickListener {
    
    private SizeFormatter sizeFormatter;
    private View dailyManagerView;
    private View memoryManagerView;
    private View privacyManagerView;
    private View softManagerView;
    private TextView totalSizeView;
    
    private TextView memorySizeView;
    
    private TextView storageSizeView;
    MemoryBar memoryBar;
    MemoryBar storageBar;
    
    /**
     * Set while a tap-started memory animation runs, so further taps on the bar post no second
     * animator; MemoryBarAnimator clears it when done.
     */
    boolean memoryAnimating;
    
    /**
     * Percent of memory still available, 0 to 100; the bar animates to 100 minus this, the share
     * in use.
     */
    int memoryPercent;
    /**
     * Level the memory animator has reached; reset to 0 when a run ends.
     */
    int memoryBarProgress;
    
    int storagePercent;
    int storageBarProgress;
    
    /**
     * True while an animator counts down, false while it counts back up.
     */
    boolean memoryDirection = true;
    boolean storageDirection = true;
    
    private String memorySizeText;
    
    /**
     * Device details gathered in onCreate and used only to fill the feedback email.
     */
    private String deviceModel = "";
    private int sdkVersion;
    private String versionName;
    private String countryIso = "";
    private String language = "";
    private TelephonyManager telephonyManager;
    
    /**
     * Cleaned bytes for the current day as stored under "todayData"; zeroed in memory on each
     * resume until the stored date is found to match.
     */
    private long todayData;
    private String lastDate;
    private SharedPreferences prefs;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_main);
        
        ads ad = new ads();
		ad.Initialize(this);
        
        sizeFormatter = new SizeFormatter();
        
        dailyManagerView = this.findViewById(R.id.daily_manager);
        memoryManagerView = this.findViewById(R.id.memory_manager);
        privacyManagerView = this.findViewById(R.id.privacy_manager);
        softManagerView = this.findViewById(R.id.soft_manager);
        totalSizeView = (TextView)findViewById(R.id.total_size);
        
        memoryBar = (MemoryBar)findViewById(R.id.memory_status);
        storageSizeView = (TextView)findViewById(R.id.storage_size);
        memorySizeView = (TextView)findViewById(R.id.memory_size);
        storageBar = (MemoryBar)findViewById(R.id.storage_status);
        
        // Forces ViewConfiguration to report no hardware menu key, so the action bar shows its
        // overflow menu; any reflection failure is printed and ignored.
        try{
        	ViewConfiguration vc = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null){
            	menuKeyField.setAccessible(true);
            	menuKeyField.setBoolean(vc, false);
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
        memoryBar.setOnClickListener(this);
        storageBar.setOnClickListener(this);
        // Must run after the bars and text views are found, because it writes to them.
        updateMemoryInfo();
        dailyManagerView.setOnClickListener(new DailyCleanClickListener(this));
        memoryManagerView.setOnClickListener(new MemoryClickListener(this));
        privacyManagerView.setOnClickListener(new PrivacyClickListener(this));
        softManagerView.setOnClickListener(new StartManagerClickListener(this));
        
        // Private preferences holding lastDate, todayData and historyData; read on every onResume.
        prefs = this.getSharedPreferences("totalSize", MODE_PRIVATE);
        
        try{
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        deviceModel = Build.DEVICE;
        sdkVersion = Build.VERSION.SDK_INT;
        // The network country code depends on the registered mobile network, so it can be empty
        // without one.
        countryIso = telephonyManager.getNetworkCountryIso();
        language = Locale.getDefault().getLanguage();
    }
    
    @Override
    public void onClick(View v) {
        // A tap replays the animation from the used share: progress starts at 100 - memoryPercent,
        // so with 75% free the bar sweeps from 25 down to 0 and back up to 25.
        if(v==memoryBar){
            if(!memoryAnimating){
                memoryAnimating = true;
                memoryBarProgress = 100-memoryPercent;
                memoryBar.post(new MemoryBarAnimator(this));
            }
            
        }else if(v==storageBar){
            startActivity(new Intent(getApplicationContext(),SelectActivity.class));
        }
    }
    
    private void updateMemoryInfo(){
        // Casting to float before dividing keeps the fraction: 1536 available of 2048 gives 0.75,
        // times 100 is 75, where integer division would give 0.
        memoryPercent = (int)((float)MemoryInfo.getAvailableMemory(getApplicationContext())/MemoryInfo.getTotalMemory()*100);
        storagePercent = MemoryInfo.getAvailableStoragePercent();
        // Used memory is total minus available; both figures are divided by 1024 and labelled MB,
        // and the (int) cast applies to the total before its division.
        memorySizeText = (MemoryInfo.getTotalMemory()-MemoryInfo.getAvailableMemory(getApplicationContext()))/1024+"MB/"+(int)MemoryInfo.getTotalMemory()/1024+"MB";
        storageSizeView.setText(MemoryInfo.storageSizeText);
        memorySizeView.setText(memorySizeText);
        // Both bars restart from level 0, so the animators posted in onResume fill them from
        // empty.
        memoryBar.setLevel(0);
        storageBar.setLevel(0);
    }

    @Override
    protected void onResume() {
        updateMemoryInfo();
        // Reset so that a new day, or a first run, shows 0 for today.
        todayData=0;
        // The day key is only compared for equality with the stored one. MONTH is zero-based and
        // the parts are joined with "-", so month index 2 and day 5 append "2-5".
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR)+"",
                month = cal.get(Calendar.MONTH)+"",
                day = cal.get(Calendar.DAY_OF_MONTH)+"";
        String currentTime = year+"-"+month+"-"+day;
        lastDate = prefs.getString("lastDate",null);
        SharedPreferences.Editor editor = prefs.edit();
        // First run stores today's date only. The same day loads the stored today total. A new day
        // zeroes that total and moves lastDate forward. historyData is read but never reset here.
        if(lastDate==null){
            editor.putString("lastDate", currentTime);
        }else{
            if(lastDate.equals(currentTime)){
                todayData = prefs.getLong("todayData", 0);
            }else{
                editor.putLong("todayData", 0);
                editor.putString("lastDate", currentTime);
            }
        }
        long historyData = prefs.getLong("historyData", 0);
        // commit writes synchronously before the text is built; on the same-day path no change is
        // staged.
        editor.commit();
        String totalText = getResources().getString(R.string.daily_clean_counts)+sizeFormatter.formatSize(todayData)+"    "+
                getResources().getString(R.string.history_clean_counts)+sizeFormatter.formatSize(historyData);
        totalSizeView.setText(totalText);
        // With the percents just refreshed, both animators are posted to fill their bars up to the
        // used share.
        memoryBar.post(new MemoryBarAnimator(this));
        storageBar.post(new StorageBarAnimator(this)); 
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_feedback:
            try{
                // ACTION_SENDTO with a mailto URI limits handlers to email apps; the subject
                // carries versionName and the body lists app version, device, SDK level, country
                // and language.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:feedback@cleaner.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, String.format(getResources().getString(R.string.email_feedback_title), versionName));
                String systemInfo = String.format(getString(R.string.system_info),"\n\n\n---","---\n")+
                        String.format(getResources().getString(R.string.app_version), versionName,"\n")+
                        String.format(getResources().getString(R.string.phone_model), deviceModel,"\n")+
                        String.format(getResources().getString(R.string.android_version), sdkVersion,"\n"+
                                String.format(getResources().getString(R.string.country), countryIso,"\n")+
                                String.format(getResources().getString(R.string.language), language,"\n---"));
                i.putExtra(Intent.EXTRA_TEXT, systemInfo);
                startActivity(i);
            }catch(ActivityNotFoundException e){
                Toast.makeText(getApplicationContext(),R.string.email_not_found,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.action_about:
            LayoutInflater inflater = this.getLayoutInflater();
            View aboutView = inflater.inflate(R.layout.about, null);
            TextView versionView = (TextView) aboutView.findViewById(R.id.app_version);
            // The about text is the mail_title string, the version in parentheses, and an author
            // line.
            String aboutText = getResources().getString(R.string.mail_title)+" (v"+versionName+")\n By Alex Doe";
            versionView.setText(aboutText);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(aboutView)
                    .setTitle(R.string.about)
                    .setNegativeButton(R.string.ok, null)
                    .create();
            dialog.show();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

}
