/*
 * Builds the settings screen from the preferences XML, then trims it to the signed-in profile:
 * each feature category is either wired up or removed, depending on ProfileManager flags such as
 * restaurant, delivery, menu-home and print. Switches are first set from the stored values in
 * AppPreferences. Each then gets a change or click listener that receives this fragment, so the
 * listeners can call back into helpers here such as showToast, backupDatabase,
 * requestOverlayPermission and changeLanguage. The overlay permission flow runs through
 * requestOverlayPermission and onActivityResult, which share the request code 2084 and the
 * serviceIntent field. onResume re-reads the Outlook setting each time the screen returns.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.ConnectionEvent;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * onCreate needs ProfileManager to already hold a profile, because every gate below chains a call
 * on getProfile().
 */
public class SettingsActivityManager extends PreferenceFragment  {
		
		//************************* preferencia wifi *****************************************
		ListPreference backupOptionPref;
		/**
		 * Both list preference fields are assigned in onCreate after the XML is loaded and stay
		 * null before that.
		 */
		ListPreference backupOverPref;
		boolean flag = false;
		/**
		 * Set by BackupClickListener when a backup starts, so a second tap only shows a message.
		 */
		boolean backupRunning;
		
		
		/**
		 * Holds the intent most recently used to start FloatingWidgetPanicService; each
		 * startPanicService call replaces it.
		 */
		Intent serviceIntent;

        /**
         * Needs an attached activity, since both the intent and startService go through
         * getActivity(). It is reached directly when the overlay permission is already held, or
         * from onActivityResult after the settings page returns.
         */
        private void startPanicService() {
            // Start the FloatingWidgetPanicService
            serviceIntent = new Intent(getActivity(), FloatingWidgetPanicService.class);
            getActivity().startService(serviceIntent);
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2084 must match the request code passed to startActivityForResult in
        // requestOverlayPermission; every other code is handed to the superclass.
        if (requestCode == 2084) {
            // Verifica si el permiso ha sido otorgado
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity())) {
                // Without the overlay permission the service stays unstarted.
                startPanicService();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
		
		//***************************************************************************************
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Must run first: every findPreference below looks up keys defined in this XML, and a
			// missing key gives null, so the chained call on it would throw.
			addPreferencesFromResource (R.xml.preferences);

			boolean status = false;
			// True for restaurant or delivery profiles, and only those keep the sign-off entry.
			status = ProfileManager.getInstance().getSession().isRestaurant() || ProfileManager.getInstance().getSession().isDelivery() ? true : false;
	         if(status){
	        	 //+++++++++close session++++++++++++++
		           Preference applicationPreferences1 = (Preference)
		                getPreferenceManager().findPreference("signOff");
		           applicationPreferences1.setOnPreferenceClickListener(new SignOffClickListener(this));
		           
			}
			else if(!status){
				// Other profiles lose the whole "session" category, so "signOff" is looked up only
				// in the branch above, where it still exists.
				PreferenceCategory primaryCat = (PreferenceCategory) findPreference("session");
				PreferenceScreen pref = this.getPreferenceScreen();
				pref.removePreference(primaryCat);
			}
			//++++++++++++++++++++++++++++++++++++++++      
			           
			//++++++++++depuration permits++++++++++++++
		           Preference applicationPreferences1 = (Preference)
		                getPreferenceManager().findPreference("depuration");
		             // Unlike the profile-gated entries, the depuration entry is wired for every
		             // profile.
		             applicationPreferences1.setOnPreferenceClickListener(new DepurationClickListener(this));
		           
			//++++++++++backup database++++++++++++++      
		           Preference applicationPreferences = (Preference)
		                getPreferenceManager().findPreference("lastbackup");
		             // The summary is the label, ": ", then the stored backup time string that
		             // backupDatabase writes in the dd-MM-yyyy HH:mm:ss pattern.
		             String backup = getResources().getString(R.string.LabelLastBackup) + ": " + AppPreferences.getBackupServer();
		             applicationPreferences.setSummary(backup);
		             applicationPreferences.setOnPreferenceClickListener(new BackupClickListener(this));
			//++++++++++++++++++++++++++++++++++++++++      
		           
			//++++++++++Screen Issue++++++++++++++  
		           Preference newissue= (Preference)
		                getPreferenceManager().findPreference("nuevapantalla");		           
		           newissue.setOnPreferenceClickListener(new NewIssueClickListener(this));
			//+++++++++NEW THEME++++++++++++++++++  
		           Preference newtema= (Preference)
		                getPreferenceManager().findPreference("nuevotema");		           
		           newtema.setOnPreferenceClickListener(new ThemeClickListener(this));
		           // Disabled right after its listener is set, so the entry is shown but cannot be
		           // clicked.
		           newtema.setEnabled(false);  		           
			//+++++++++DOCUMENTS++++++++++++++++++  
		           Preference documents = (Preference)
		                getPreferenceManager().findPreference("documents");
		           documents.setOnPreferenceClickListener(new DocumentsOpenClickListener(this));
			//++++++++++++++++++++++++++++++++++++   	
		           
			
			boolean isValid = false; 
		    // Restaurant-only gate for the kick switch; the same isRestaurant check also gates the
		    // pay, group order, QR, printer, print permission, table list and remote cancel
		    // sections below.
		    isValid = ProfileManager.getInstance().getSession().isRestaurant() ? true : false;

		 			
            if (isValid) {      
               SwitchPreference notification_manager = (SwitchPreference)                                       
                       getPreferenceScreen().findPreference("kickmesero"); 
               // The checked state mirrors AppPreferences.isAllowKick(); each switch below follows
               // the same pattern of loading the stored value before attaching its listener.
               if(AppPreferences.isAllowKick()){ 		            		   
            	   notification_manager.setChecked(true);
                 }else{
                 	notification_manager.setChecked(false);
                 }              	
                 notification_manager.setOnPreferenceChangeListener(new PinGatedToggleListener(this));
               
            }else if(!isValid){
            	PreferenceCategory primaryCat = (PreferenceCategory) findPreference("kick");
				PreferenceScreen pref = this.getPreferenceScreen();
				pref.removePreference(primaryCat);
            }
	//++++++++spanish and english latnguage++++++++++++++++            	
        	 SwitchPreference spanish = (SwitchPreference)
                     getPreferenceScreen().findPreference("spanish");
        	 SwitchPreference english = (SwitchPreference)
                     getPreferenceScreen().findPreference("english");	
        	 // Spanish and English act as a pair. When isLanguage() is true, Spanish is checked
        	 // and English unchecked; when false, the reverse. Each listener is handed the other
        	 // switch.
        	 if(!AppPreferences.isLanguage()){
        		 english.setChecked(true); 
        		 spanish.setChecked(false); 
        	 }else{
        		 english.setChecked(false); 
        		 spanish.setChecked(true); 
        	 }           		 
       	 spanish.setOnPreferenceChangeListener(new LanguageSwitchListener(this, english));
       	 
         	 english.setOnPreferenceChangeListener(new LanguageToggleListener(this, spanish));
         //+++++++++++++++++++++++++++++++ 
             SwitchPreference alert = (SwitchPreference)
                     getPreferenceScreen().findPreference("alerta");
             
             // The "alertas" category is removed for every profile; the reference to "alerta" was
             // taken before the removal.
             PreferenceCategory category = (PreferenceCategory) findPreference("alertas");
             PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("preferenceScreen");
             preferenceScreen.removePreference(category);

             // With alerts enabled, the switch reacts to value changes. Otherwise it reacts only
             // to clicks on Lollipop and later, and is disabled on older versions.
             if(ProfileManager.getInstance().getSession().isAlertsEnabled()){
                 alert.setOnPreferenceChangeListener(new DateFeatureToggleListener(this));
             }else{
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
                     alert.setOnPreferenceClickListener(new PermissionDeniedClickListener(this));
                 } else{
                     alert.setEnabled(false);
                 }

             }
             
             

	//+++++++++gmail and outlook++++++++++++++++++         
	          SwitchPreference calendar_sync_preference = (SwitchPreference)
			                  getPreferenceScreen().findPreference("gmail");
			          //set current state		           		  
			          if(AppPreferences.isGmail()){
			        	  calendar_sync_preference.setChecked(true);
			          }else{
			        	  calendar_sync_preference.setChecked(false);
			          }     		  
			          // add listener to toggle		 		      
			          calendar_sync_preference.setOnPreferenceChangeListener(new CalendarSyncToggleListener(this));
		             //======================================

	//+++++++++gmail reminder++++++++++++++++++	             
			          final SwitchPreference gmail_preference = (SwitchPreference)
			                  getPreferenceScreen().findPreference("gmailreminder");
			          //set current state		           		  
			          if(AppPreferences.isGmailReminder()){
			        	  gmail_preference.setChecked(true);
			          }else{
			        	  gmail_preference.setChecked(false);
			          }     		  
			          // add listener to toggle		 		      
			          gmail_preference.setOnPreferenceChangeListener(new GmailReminderToggleListener(this));
		             //=================================  
	//+++++++++outlook login++++++++++++++++++ 
		          SwitchPreference outlook_preference = (SwitchPreference)
		                  getPreferenceScreen().findPreference("outlook");
		          //set current state		           		  
		          if(AppPreferences.isOutlook()){
		        	  outlook_preference.setChecked(true);
		          }else{
		        	  outlook_preference.setChecked(false);
		          }     		  
		          // add listener to toggle		 		      
		          outlook_preference.setOnPreferenceChangeListener(new OutlookLoginToggleListener(this, outlook_preference));
		          
		//++++++++++++++outlook reminder++++++++++++++
		          final SwitchPreference outlook_reminder = (SwitchPreference)
		                  getPreferenceScreen().findPreference("outlookreminder");
		          //set current state		           		  
		          if(AppPreferences.isOutlookReminder()){
		        	  outlook_reminder.setChecked(true);
		          }else{
		        	  outlook_reminder.setChecked(false);
		          }     		  
		          // add listener to toggle		 		      
		          outlook_reminder.setOnPreferenceChangeListener(new NotificationToggleListener(this));
		          //======================================
		          
	//++++++++++++++++pays++++++++++++++++++++++++++++++
		          
		          if(ProfileManager.getInstance().getSession().isRestaurant()){
		        	  // Restaurant profiles keep the pay type entry; every other profile loses the
		        	  // "pays" category.
		        	  Preference applicationPreferences11 = (Preference)
		        	                getPreferenceManager().findPreference("typePay");
		        	           applicationPreferences11.setOnPreferenceClickListener(new SyncPinClickListener(this));
		        		  }else{
		        				PreferenceCategory payCat = (PreferenceCategory) findPreference("pays");
		        				PreferenceScreen paysPref = this.getPreferenceScreen();
		        				paysPref.removePreference(payCat);
		        		  }
		  //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
				           		           		          
		
		 //***************** configuracion intercamio menu principal ********* 
	      if(ProfileManager.getInstance().getSession().isRestaurant() || ProfileManager.getInstance().getSession().isMenuWaiter() ){
	       				       				  
	    	  // Shown for restaurant or menu-waiter profiles; the switch mirrors
	    	  // AppPreferences.isMainMenu().
	    	  SwitchPreference principal =  
	                      (SwitchPreference)getPreferenceScreen().findPreference("menuWaiter");
			
	          //set current state
		   		           		  
		          if(AppPreferences.isMainMenu()){
		        	  principal.setChecked(true);
		          	}else{
		          		principal.setChecked(false);
		          	}          
	   
	          // add listener to toggle
	          principal.setOnPreferenceChangeListener(new MainMenuChangeListener(this));
	      }else{
	    	  
	        PreferenceCategory primaryCat = (PreferenceCategory) findPreference("mainMenu");
	 		PreferenceScreen pref = this.getPreferenceScreen();
	 		pref.removePreference(primaryCat);
	      }
 //***************** configuracion menu home ********* 
	      if(ProfileManager.getInstance().getSession().isMenuHome()){
			    	  // Menu-home profiles get this switch, which mirrors
			    	  // AppPreferences.getMenuHome(). The same profile flag decides further down
			    	  // whether the "tableNum" text entry is kept.
			    	  SwitchPreference swichMenu =  
		                      (SwitchPreference)getPreferenceScreen().findPreference("menuHomeWaiter");
			          if(AppPreferences.getMenuHome()){
			        	  swichMenu.setChecked(true);
			         	}else{
			        		swichMenu.setChecked(false);
			         	}              	
			           // add listener to toggle
			          swichMenu.setOnPreferenceChangeListener(new MenuHomeChangeListener(this));

	      }else{
	    	  
				     PreferenceCategory primaryCat = (PreferenceCategory) findPreference("menuHome");
						PreferenceScreen pref = this.getPreferenceScreen();
						pref.removePreference(primaryCat);
	      }		           

		           
      //wifi preference  
	      String[] listEntries = {
			            getString(R. string.UseNever),
			            getString(R. string.UseTapBackUp),
			            getString(R. string.UseDaily),
			            getString(R. string.UseWeekly),
			            getString(R. string.UseMonthly)
			    };
			    // Values "1" to "5" pair by position with the five entries above, and "1"/"2"
			    // below pair with the two network entries. A stored number must be one of these
			    // values to be found.
			    final String[] listEntryValues = {"1", "2", "3", "4", "5"};
			    String[] listEntriesWifi = {
			            getString(R. string.UseWifiOnly),
			            getString(R. string.UseWifiOrCellular)
			    };
			    final String[] listEntryValuesWifi = {"1", "2"}; 

		        // Entries and values are set in code, overriding the XML, every time the fragment
		        // is created.
		        backupOptionPref = (ListPreference) findPreference("backup_option");
	            backupOptionPref.setEntries(listEntries);
	            backupOptionPref.setEntryValues(listEntryValues);
	              
	            backupOverPref = (ListPreference) findPreference("backup_over_option");
	            backupOverPref.setEntries(listEntriesWifi);
	            backupOverPref.setEntryValues(listEntryValuesWifi);               
	                  
	            //set
	            if(backupOptionPref.getValue() == null){
	           	    // The list is seeded from the server setting only when nothing is saved yet.
	           	    // For example, a stored 3 becomes "3", findIndexOfValue gives index 2, and the
	           	    // UseDaily entry is selected.
	           	    String numero = String.valueOf(AppPreferences.getServerBackup());
	                backupOptionPref.setValueIndex(backupOptionPref.findIndexOfValue(numero));  
	   	         }                       
	         // The summary is set once here from the selected entry text; later changes go through
	         // BackupOptionChangeListener.
	         backupOptionPref.setSummary(backupOptionPref.getEntry());      
	         backupOptionPref.setOnPreferenceChangeListener(new BackupOptionChangeListener(this));
	     
	       if(backupOverPref.getValue() == null){
	    	   // The same seeding applies to the network option: a stored 2 becomes "2", which is
	    	   // index 1, the UseWifiOrCellular entry.
	    	   String wifi = String.valueOf(AppPreferences.getServerBackupOver());
	    	   backupOverPref.setValueIndex(backupOverPref.findIndexOfValue(wifi));  
	      }
	         backupOverPref.setSummary(backupOverPref.getEntry());      
	         backupOverPref.setOnPreferenceChangeListener(new BackupOverChangeListener(this));
		           
		           
		           //******************************************************** 
		           EditTextPreference table = (EditTextPreference)findPreference("tableNum");
		           // The table name entry is not in a category, so other profiles remove it
		           // straight from the root screen. Its listener also receives the entry itself.
		           if(ProfileManager.getInstance().getSession().isMenuHome()){
		        		table.setOnPreferenceChangeListener(new TableNameChangeListener(this, table));
		      }else{
		    	  getPreferenceScreen().removePreference((EditTextPreference) findPreference("tableNum"));
		      }
 //******************************************************** 		           
		      if(ProfileManager.getInstance().getSession().isPrintEnabled()){		    	  
		           // Print-enabled profiles keep the print switch; others lose the "printTicket"
		           // category.
		           SwitchPreference switchPrint = (SwitchPreference)
		                   getPreferenceScreen().findPreference("print"); 
		           //set current state
		          if(getActivity().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("printTicket", false)){
		        	  switchPrint.setChecked(true);
		         	}else{
		         		switchPrint.setChecked(false);
		         	}             
		            // add listener to toggle
		          switchPrint.setOnPreferenceChangeListener(new PrintChangeListener(this));
		      }else{
		        	PreferenceCategory primaryCat = (PreferenceCategory) findPreference("printTicket");
		 			PreferenceScreen pref = this.getPreferenceScreen();
		 			pref.removePreference(primaryCat);
		      }
 		           
//++++++++++++++swich entry exist++++++++++++++
		      
		      if(ProfileManager.getInstance().getSession().isPrintEnabled()){
		           final SwitchPreference swichEntry = (SwitchPreference)
		                   getPreferenceScreen().findPreference("entry");
		           final SwitchPreference swichExit = (SwitchPreference)
		                   getPreferenceScreen().findPreference("exit");
		           // Entry and exit form a pair like the language switches. When isEntryExit() is
		           // true, entry is checked; when false, exit is checked. Each listener gets the
		           // other switch.
		           if(!AppPreferences.isEntryExit()){
		        	   swichExit.setChecked(true);
		        	   swichEntry.setChecked(false);
		           	}else{
		        	   swichExit.setChecked(false);
		        	   swichEntry.setChecked(true);
		           	}              	
		              // add listener to toggle
		    
		           swichEntry.setOnPreferenceChangeListener(new EntryChangeListener(this, swichExit));
		           
		           swichExit.setOnPreferenceChangeListener(new SwitchToggleListener(this, swichEntry));
		      }else{
		    	  PreferenceCategory primaryCat = (PreferenceCategory) findPreference("entryExit");
						PreferenceScreen pref = this.getPreferenceScreen();
						pref.removePreference(primaryCat);
		      }
		           
//+++++++++++++order true or false++++++++++++++++++
		      if(ProfileManager.getInstance().getSession().isRestaurant()){
		           final SwitchPreference swichOrder = (SwitchPreference)
		                   getPreferenceScreen().findPreference("orders");	            
		           
		           // Mirrors AppPreferences.isGroupOrder() for restaurant profiles.
		           if(AppPreferences.isGroupOrder()){
		        	   swichOrder.setChecked(true);
		           	}else{
		        	   swichOrder.setChecked(false);
		           	}              	
		              // add listener to toggle
		          
		           swichOrder.setOnPreferenceChangeListener(new FlagToggleListener(this));
		      }else{
		    	  PreferenceCategory primaryCat = (PreferenceCategory) findPreference("groupOrdes");
						PreferenceScreen pref = this.getPreferenceScreen();
						pref.removePreference(primaryCat);
		      }
 		    //+++++++++++++++++++manualtoken action+++++++++++++++++
		           Preference manualtokensync = (Preference)
		                   getPreferenceManager().findPreference("manualtoken");
		           // The manual token entry is wired for every profile.
		           manualtokensync.setOnPreferenceClickListener(new TokenSyncClickListener(this));
 		           
 		    //++++++++++++++qr payment++++++++++++++

		           if(ProfileManager.getInstance().getSession().isRestaurant()){
			           // Each restaurant-only block reuses the local name swichOrder in its own
			           // scope, bound each time to a different key.
			           final SwitchPreference swichOrder = (SwitchPreference)
			                   getPreferenceScreen().findPreference("QRPayment");
			           
			           if(AppPreferences.isPaymentQr()){
			        	   swichOrder.setChecked(true);
			           	}else{
			        	   swichOrder.setChecked(false);
			           	}          

			          swichOrder.setOnPreferenceChangeListener(new SettingPinChangeListener(this));
		           }else{
		        	   
		        	   PreferenceCategory primaryCat = (PreferenceCategory) findPreference("paymentQR");
								PreferenceScreen pref = this.getPreferenceScreen();
								pref.removePreference(primaryCat);
				      
		           }
		           
		           //++++++++++++++Bixolon print++++++++++++++
		           
		           if(ProfileManager.getInstance().getSession().isRestaurant()){
		           
			           final SwitchPreference swichOrder = (SwitchPreference)
			                   getPreferenceScreen().findPreference("BixolonPrint");	            
			           
			           if(AppPreferences.isModeBixolon()){
			        	   swichOrder.setChecked(true);
			           	}else{
			        	   swichOrder.setChecked(false);
			           	}              	
			              // add listener to toggle
			          
			           swichOrder.setOnPreferenceChangeListener(new SecondSettingPinChangeListener(this));
		           }else{
								PreferenceCategory primaryCat = (PreferenceCategory) findPreference("PrintBixolon");
								PreferenceScreen pref = this.getPreferenceScreen();
								pref.removePreference(primaryCat);
				      
		           }
		           
		         //++++++++++++++Permiso print++++++++++++++
		           
		           if(ProfileManager.getInstance().getSession().isRestaurant()){
		           
			           final SwitchPreference swichOrder = (SwitchPreference)
			                   getPreferenceScreen().findPreference("PermisoPrint");	            
			           
			           if(AppPreferences.isPermisoPrint()){
			        	   swichOrder.setChecked(true);
			           	}else{
			        	   swichOrder.setChecked(false);
			           	}              	
			              // add listener to toggle
			          
			           swichOrder.setOnPreferenceChangeListener(new FourthSettingPinChangeListener(this));
		           }else{
		        	   
		        	   PreferenceCategory primaryCat = (PreferenceCategory) findPreference("PrintPermiso");
								PreferenceScreen pref = this.getPreferenceScreen();
								pref.removePreference(primaryCat);
				      
		           }
		           
		           //++++++++++++++list Table++++++++++++++
		           
		           if(ProfileManager.getInstance().getSession().isRestaurant()){
		           
			           final SwitchPreference swichOrder = (SwitchPreference)
			                   getPreferenceScreen().findPreference("tableList");	            
			           
			           if(AppPreferences.isViewTable()){
			        	   swichOrder.setChecked(true);
			           	}else{
			        	   swichOrder.setChecked(false);
			           	}              	
			              // add listener to toggle
			          
			           swichOrder.setOnPreferenceChangeListener(new ThirdSettingPinChangeListener(this));
		           }else{
		        	   
		        	   PreferenceCategory primaryCat = (PreferenceCategory) findPreference("listTable");
								PreferenceScreen pref = this.getPreferenceScreen();
								pref.removePreference(primaryCat);
				      
		           }
			           
			        //++++++++++++++RemotCancell++++++++++++++

			           if(ProfileManager.getInstance().getSession().isRestaurant()){
                           final SwitchPreference swchAsync = (SwitchPreference)
					                   getPreferenceScreen().findPreference("canlceRemot");
					           
					           if(AppPreferences.isPermisoPrintEnabled()){
					        	   swchAsync.setChecked(true);
					           	}else{
					        	   swchAsync.setChecked(false);
					           	}

					        	   // Toggling remote cancel goes through RemoteCancelPinListener,
					        	   // which opens a PIN dialog.
					        	   swchAsync.setOnPreferenceChangeListener(new RemoteCancelPinListener(this));
				           }else{
				        	   
				        	   PreferenceCategory primaryCat = (PreferenceCategory) findPreference("RemotCancel");
									PreferenceScreen pref = this.getPreferenceScreen();
									pref.removePreference(primaryCat);
					      
					           }
			           
		}
		
	    @Override
	    public void onResume() {
 	      // Runs on every return to the screen, so the Outlook switch reflects
 	      // AppPreferences.isOutlook() even if the value changed while the screen was hidden.
 	      super.onResume();

 	   // Obtener la preferencia del switch de Outlook desde la jerarquía de preferencias
 	      SwitchPreference outlookPreference = (SwitchPreference) getPreferenceScreen().findPreference("outlook");

          // Verificar si AppPreferences.isOutlook() es verdadero y ajustar el estado del switch
          if (AppPreferences.isOutlook()) {
              // Si Outlook está habilitado, establecer el switch como activado
              outlookPreference.setChecked(true);
          } else {
              outlookPreference.setChecked(false);
          }
	    }
		
		/**
		 * Returns true only when an active network exists and reports itself connected; with no
		 * active network it returns false. ConnectionEvent.create() runs on every call before the
		 * check, and an attached activity is needed for getSystemService.
		 */
		final boolean isNetworkAvailable(){
		ConnectionEvent.create();

			boolean connected = false;
			ConnectivityManager cm = 
		    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo nInfo = cm.getActiveNetworkInfo();
			if (nInfo != null) {
				nInfo.getType();

				nInfo.getType();
			if (nInfo.isConnected()) {
				return true;
				}

			}
		//Not online
			return connected;
		}
		
	   /**
	    * exports and uploads the database and its documents,
	    * saves the backup date in preferences
	    */
		final void backupDatabase(){	
			
			// The backup time is saved only when the database export returns true; the result of
			// the upload call does not affect it.
			if(Utils.INSTANCE.exportDatabase()){
				 Utils.INSTANCE.uploadDatabase(getActivity());
				        
				  // The pattern is day-month-year with a 24-hour clock, in the default locale;
				  // this is the string onCreate shows in the last-backup summary.
				  SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			      String currentDateTimeString = sdf.format(new Date());  
			      	AppPreferences.setBackupServer(currentDateTimeString);
			 }
			
			// Documents are exported and uploaded separately from the database step, so they run
			// even when the database export fails.
			if(Utils.INSTANCE.exportDatabaseDocuments()){		
				 Utils.INSTANCE.uploadDatabaseDocuments(getActivity());							 
			 }			
		}
		
		final void requestOverlayPermission() {
		    // On Android 6.0 (M) and later without the overlay permission, the system overlay
		    // settings page for this package opens and its result returns to onActivityResult.
		    // Below M, or when the permission is already held, the service starts at once.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.getActivity())) {
		        // Request the permission
		        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
		        startActivityForResult(intent, 2084); // Use a unique request code
		    } else {
		        startPanicService();
		    }
		}

			public void showToast(String message) {
	     		// A long toast centered on screen; it needs an attached activity for its context.
	     		Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
	     		toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 			      

			public void changeLanguage(String language)
		    {
		        // The new locale is written into the resources configuration. The activity is then
		        // finished and relaunched with its own intent, so the screens are rebuilt with the
		        // strings for that locale.
		        Locale locale = new Locale(language);
		        Resources resources = getResources();
		        DisplayMetrics dm = resources.getDisplayMetrics();
		        Configuration config = resources.getConfiguration();
		        config.locale = locale;
		        resources.updateConfiguration(config, dm);
		        getActivity().finish();
				startActivity(getActivity().getIntent());		        
		        
		    }            			 
		}
