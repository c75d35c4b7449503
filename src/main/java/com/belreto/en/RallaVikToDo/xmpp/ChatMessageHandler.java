/*
 * Handles delivery and display acknowledgements for items the user sent, and queues incoming chat
 * messages. newIncomingMessage hands each message to the looper thread named "muc" as an
 * IncomingMessageTask. handleIncomingAcceptance and routeAcceptance pick one of three tables for
 * an id. The shared-activity table is used when a row matches both the id and the user. Otherwise
 * the shared-note acceptance table is used when the id is already saved there, and otherwise the
 * instant-messaging acceptance table. Each update method changes a delivery status and posts an
 * EventBus event only when its table update touched at least one row.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.Document;
import com.belreto.en.RallaVikToDo.events.BetaEvent;
import com.belreto.en.RallaVikToDo.events.TokenEvent;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.montos.event.PositionHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.LooperThread;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.EntityBareJid;

public class ChatMessageHandler implements IncomingChatMessageListener {
    /**
     * Created eagerly, so every caller of getInstance shares the same handler and its single
     * message thread.
     */
    private static final ChatMessageHandler INSTANCE = new ChatMessageHandler();
    private LooperThread messageExecutor = new LooperThread("muc");

    public static ChatMessageHandler getInstance() {
        return INSTANCE;
    }

    public void markMessageDelivered(String aId) {
        // A card with this id may not exist. A missing card is skipped, so the receipt routing in
        // handleIncomingAcceptance still runs.
        Document card = DocumentsDatabaseHelper.Companion.getMoneyTable().getByID(aId);
        // A card that is missing or has no mount uuid is left unchanged and no PositionHolder
        // event is posted.
        if (card != null && card.getUuidMount() != null) {
            card.setType(2);
            DocumentsDatabaseHelper.Companion.getMoneyTable().update(card);
            EventBus.getDefault().post(new PositionHolder(2));
        }
    }

    /**
     * Inner, non-static class, so each holder also keeps a reference to the enclosing handler
     * besides the sender and message it stores.
     */
    abstract class MessageHolder implements Runnable {
        EntityBareJid from;
        Message message;

        public MessageHolder(EntityBareJid from2, Message message2) {
            this.from = from2;
            this.message = message2;
        }
    }

    public void markActivityReceived(String noteId, String userDestination) {
        // The row is read again after the update so the delivery status and TokenEvent use the
        // activity id stored in the row.
        if (DatabaseHelper.getSharedActivityTable().updateAcceptanceAsReceivedByActivityIDAndAssignedUserID(noteId, userDestination) > 0) {
            SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID2(noteId, userDestination);
            if (sharedActivity != null) {
                AppUtils.updateStanzaDeliveryStatus(sharedActivity.getActivityId(), 2);
                EventBus.getDefault().post(new TokenEvent(sharedActivity.getActivityId()));
            }
        }
    }

    /**
     * Routes a displayed marker. Example: an id with a shared-activity row for this destination
     * goes to markActivityDisplayed. An id without such a row but with a saved display marker in
     * the shared-note table goes to markNoteDisplayedFromMarker. Anything else goes to
     * markNoteDisplayed. The check here is isAlreadySavedDisplayMarker, not the isAlreadySaved
     * used for receipts.
     */
    public void routeAcceptance(String stanzaId, String destination) {
        boolean noteFound = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID2(stanzaId, destination) != null;
        if (noteFound) {
            markActivityDisplayed(stanzaId, destination);
        } else if (DatabaseHelper.getAcceptanceStatusSharedNoteTable().isAlreadySavedDisplayMarker(stanzaId)) {
            markNoteDisplayedFromMarker(stanzaId, destination);
        } else {
            markNoteDisplayed(stanzaId, destination);
        }
    }

    public void markStanzaReceived(String stanzaID, String userDestination) {
        // Stores the current UTC minute timestamp with the acceptance. This path posts a BetaEvent
        // with no id, while the note and activity paths post a TokenEvent carrying the id.
        if (DatabaseHelper.getAcceptanceStatusSharedInstantMessagingTable().updateAcceptanceAsReceivedByStanzaIDAndAssignedUserID(AppUtils.utcTimestampMinute(), stanzaID, userDestination) > 0) {
            AppUtils.updateStanzaDeliveryStatus(stanzaID, 2);
            EventBus.getDefault().post(new BetaEvent());
        }
    }

    public void markNoteDisplayed(String stanzaID, String userDestination) {
        // Writes to the instant-messaging acceptance table and sets the instant-message delivery
        // status to 3.
        if (DatabaseHelper.getAcceptanceStatusSharedInstantMessagingTable().updateAcceptanceAsDisplayedByNoteIDAndAssignedUserID(AppUtils.utcTimestampMinute(), stanzaID, userDestination) > 0) {
            AppUtils.updateInstantMessageDeliveryStatus(stanzaID, 3);
            EventBus.getDefault().post(new BetaEvent());
        }
    }

    public void markNoteDisplayedFromMarker(String stanzaID, String userDestination) {
        // Shared-note table counterpart of markNoteDisplayed: sets the note delivery status to 3
        // and posts a TokenEvent with the same id.
        if (DatabaseHelper.getAcceptanceStatusSharedNoteTable().updateAcceptanceAsDisplayedByNoteIDAndAssignedUserID(AppUtils.utcTimestampMinute(), stanzaID, userDestination) > 0) {
            AppUtils.updateNoteDeliveryStatus(stanzaID, 3);
            EventBus.getDefault().post(new TokenEvent(stanzaID));
        }
    }

    public void markStanzaReceivedFromMarker(String stanzaID, String userDestination) {
        // Receipt path for ids saved in the shared-note table; it sets the stanza delivery status
        // to 2, as markStanzaReceived does.
        if (DatabaseHelper.getAcceptanceStatusSharedNoteTable().updateAcceptanceAsReceivedByStanzaIDAndAssignedUserID(AppUtils.utcTimestampMinute(), stanzaID, userDestination) > 0) {
            AppUtils.updateStanzaDeliveryStatus(stanzaID, 2);
            EventBus.getDefault().post(new TokenEvent(stanzaID));
        }
    }

    public void handleIncomingAcceptance(String stanzaID, String userDestination) {
        // Runs for every receipt before the branch, so a money card with this id is updated even
        // when the id also matches an activity or a note.
        markMessageDelivered(stanzaID);
        boolean noteFound = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID2(stanzaID, userDestination) != null;
        if (noteFound) {
            markActivityReceived(stanzaID, userDestination);
        } else if (DatabaseHelper.getAcceptanceStatusSharedNoteTable().isAlreadySaved(stanzaID)) {
            markStanzaReceivedFromMarker(stanzaID, userDestination);
        } else {
            markStanzaReceived(stanzaID, userDestination);
        }
    }

    public void markActivityDisplayed(String stanzaID, String userDestination) {
        // Display path for activities: unlike markActivityReceived, it sets the activity delivery
        // status, to 3, rather than the stanza delivery status.
        if (DatabaseHelper.getSharedActivityTable().updateAcceptanceAsDisplayedByActivityIDAndAssignedUserID(stanzaID, userDestination) > 0) {
            SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID2(stanzaID, userDestination);
            if (sharedActivity != null) {
                AppUtils.updateActivityDeliveryStatus(sharedActivity.getActivityId(), 3);
                EventBus.getDefault().post(new TokenEvent(sharedActivity.getActivityId()));
            }
        }
    }

    @Override
    public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {
        // The chat argument is not passed on; only the sender and message travel to the task on
        // the message thread.
        this.messageExecutor.post(new IncomingMessageTask(this, from, message));
    }
}
