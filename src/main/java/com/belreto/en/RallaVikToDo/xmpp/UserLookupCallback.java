/*
 * Callback for a cloud user lookup that fills one contact entry from the returned summary. The
 * summary is wrapped in an ActivityRecord, whose alarm title serves as the contact's address; with
 * no alarm or a blank title nothing happens. Otherwise the name, email, phone, enabled flag and
 * address are copied and the other fields are set to fixed values. If the contact has a first or
 * full name, it is inserted into the contacts table, delete and selected events are posted for it,
 * and its vCard is loaded.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.events.ContactDeleteEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactSelectedEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.UserSummary;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import app.activity.model.ActivityRecord;

import org.greenrobot.eventbus.EventBus;

class UserLookupCallback implements CloudApi.ResultCallback 
{
    final RosterManager registry;
    final ContactEntry contact;

    UserLookupCallback( RosterManager registry, ContactEntry contact )
    {
            this.registry = registry;
            this.contact  = contact;
    }


	@Override
	public void onFinished(Object result) 
	{	
		// A null result is ignored.
		UserSummary userSummary      = (UserSummary) result;
		
		if ( userSummary != null )
		{
			ActivityRecord activityRecord = new ActivityRecord( userSummary );
			// The trimmed title serves only for this emptiness test; the jid set below keeps the
			// untrimmed title.
			String JID = activityRecord.getAlarm() != null ? activityRecord.getAlarm().getTitle().trim() : "";
			
			if ( !JID.equals("") )
	        {
	          String lastName    = activityRecord.getLocation() != null ? activityRecord.getLocation() : "";
	          lastName = lastName.trim() != "" ? lastName.trim() + " " :"";
	          lastName = lastName + (activityRecord.getSubtitle() != null ? activityRecord.getSubtitle() : "");
					  	 	
			  lastName = lastName.trim() != "" ? lastName.trim() : "";
			  long mobileNumber = 0L;
					  	 			
			  try{
				  // A code that is null or not a whole number throws here and is caught, leaving
				  // the phone at 0.
				  mobileNumber = Long.parseLong( activityRecord.getCode() );
			  }catch( Exception e )
			  {					
			  }
			  					  	 			
			  contact.setUserId( activityRecord.getId() );
			  contact.setEmail( activityRecord.getSuffix() );
			  contact.setFacebookId( "" );
			  contact.setFirstName( activityRecord.getDescription() != null ? activityRecord.getDescription().trim() : "" );
			  contact.setLastName( lastName );
			  contact.setLogin( "" );
			  contact.setMobilePhone( mobileNumber );
			  contact.setTwitterId( "" );
			  contact.setIsEnabled( String.valueOf( activityRecord.isEnabled() ) );
			  contact.setPushToken( "" );
			  contact.setJid(activityRecord.getAlarm().getTitle());
			  contact.setHasBsdapInstalled( "" );
			  contact.setModifiedAt( String.valueOf( AppUtils.currentTimeMillis() ) );
			  contact.setCreatedBy("" );
			  contact.setModifiedBy("" );
			  contact.setPass( "" );
			  contact.setAvailableStatus( "" );
			  contact.setAvailable( true );
			  contact.setSupervisors( "" );
		  				  	 			
			  // Only a contact with a first name or a full name is stored, announced and given a
			  // vCard load.
			  if ( !contact.getFirstName().equals("") || !contact.getFullName().equals("") )
			  {
				 DatabaseHelper.getContactsTable().insert( contact );
				 EventBus.getDefault().post(new ContactDeleteEvent( contact ));
				 EventBus.getDefault().post(new ContactSelectedEvent( contact ));
				 registry.loadVCard( contact.getJid() );
			  }
	        } 
			  	 		
		}
	}
		
	@Override
	public void onFailed(String failure)
	{
	
	}
}
