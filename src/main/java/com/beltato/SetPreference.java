/*
 * Shows a preference screen with a notification checkbox and copies its state into a second key of
 * the default shared preferences. onCreate loads the screen and copies the stored
 * "Notification_checkbox" value (true when absent) into "NotificationCheck". It then registers a
 * click listener. Each click shows a toast for the new state and writes that state under both
 * keys, so readers of "NotificationCheck" see the checkbox value.
 */
package com.beltato;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class SetPreference extends PreferenceActivity
{
   /**
    * Default shared preferences, the same store the preference screen writes the checkbox into.
    */
   public SharedPreferences mPreferences;
   
   /**
    * Value read from "Notification_checkbox" in onCreate and copied into "NotificationCheck"; the
    * click handler overwrites it.
    */
   boolean Notification_Check_Status;
   SharedPreferences NotificationBit;
   
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      //設定要使用的選項檔
      addPreferencesFromResource(R.layout.mypreference);

      //取得Preference的SharedPreferences物件
      mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

      //取得自訂選項檔中目前Preference的屬性
      Notification_Check_Status = mPreferences.getBoolean("Notification_checkbox", true);

      //將讀取的選項屬性存入SharedPreferences物件中
      SharedPreferences.Editor editor=mPreferences.edit();
      editor.putBoolean("NotificationCheck",Notification_Check_Status); 
      editor.commit();
      // The cast only succeeds if the preference resource declares a checkbox under this key.
      final CheckBoxPreference NotificationCheckBox = (CheckBoxPreference)findPreference("Notification_checkbox");
      
      NotificationCheckBox.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
      {
    public boolean onPreferenceClick(Preference preference)
    { 
            /**檢查checkbox選中狀態**/
            if( NotificationCheckBox.isChecked())//checkbox是否打勾及執行設定動作
            {
                   //若選中則提示"通知已開啟"
               Toast toast= Toast.makeText(SetPreference.this,"通知已開啟",Toast.LENGTH_LONG); 
               toast.show();

               //讀取自訂選項檔的資料
               Notification_Check_Status=mPreferences.getBoolean("Notification_checkbox",true);
               
               //將讀取的選項屬性存入SharedPreferences物件中
               SharedPreferences.Editor editor=mPreferences.edit();
               // "NotificationCheck" is kept in step with the checkbox.
               editor.putBoolean("Notification_checkbox", true); 
               editor.putBoolean("NotificationCheck", true);
               editor.commit();
                 }
            else
            {
               //若未選中則提示"通知已關閉"
               Toast toast= Toast.makeText(SetPreference.this,"通知已關閉",Toast.LENGTH_LONG); 
               toast.show();

               //讀取自訂選項檔的資料
               Notification_Check_Status=mPreferences.getBoolean("Notification_checkbox",false);
                  
               //將讀取的選項屬性存入SharedPreferences物件中
               SharedPreferences.Editor editor=mPreferences.edit();
               editor.putBoolean("Notification_checkbox", false); 
               editor.putBoolean("NotificationCheck", false);
               editor.commit(); 
            }
            // Returning false reports the click as not consumed, so the framework's remaining
            // click handling still runs.
            return false;
    }
      });
   }
}
