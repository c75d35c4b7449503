/*
 * Keeps the XMPP roster in step with the local contacts table and an in-memory contact list.
 * start() queues a task on a looper thread that binds the connection, reloads vCards of stored
 * contacts, registers the singleton as roster and roster-loaded listener, imports roster entries
 * on the first run and installs it as an interceptor for outgoing stanzas the filter accepts.
 * Roster callbacks fill the list, store new contacts, answer with 'subscribed' presences and
 * request licences. removeContact changes roster, table and list together; addContact creates a
 * roster entry and stores the contact; both post EventBus events or restart the connection.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.events.ContactDeleteEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactSelectedEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.groups.GroupsPlaceholder;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.ContactApiResponse;
import com.belreto.en.RallaVikToDo.network.RosterUpdated;
import com.belreto.en.RallaVikToDo.utils.LooperThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.SmackException.NoResponseException;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.SmackException.NotLoggedInException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPException.XMPPErrorException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Type;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.Roster.SubscriptionMode;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.RosterLoadedListener;
import org.jivesoftware.smack.roster.packet.RosterPacket.ItemType;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class RosterManager implements RosterListener, RosterLoadedListener, StanzaListener {
    /**
     * Selects the outgoing stanzas processStanza runs for; it is passed with the interceptor
     * registration in RosterConnectionTask.
     */
    private static final StanzaFilter stanzaFilter = new SubscriptionPresenceFilter();
    /**
     * The setup task registers this static instance as listener and interceptor, so the manager in
     * use should be the one returned by getInstance().
     */
    private static RosterManager ourInstance;
    /**
     * Set only by the setup task on rosterQueue and null until then, which is why each send checks
     * it first.
     */
    private XMPPTCPConnection connection;
    /**
     * Queue on which the setup task posted by start() runs.
     */
    private final LooperThread rosterQueue = new LooperThread("rosterQueue");
    /**
     * Null until the setup task runs; addContact and removeContact return false while it is null.
     */
    private Roster roster;
    /**
     * Assigned during setup; loadVCard and fetchVCard nonetheless get their own manager from
     * ConnectionManager's connection.
     */
    private VCardManager vCardManager;
    /**
     * In-memory list returned by getContacts(): onRosterLoaded rebuilds it, entriesAdded appends
     * and removeContact removes by JID. The same list object is returned, so callers see later
     * changes.
     */
    private ArrayList<ContactEntry> contacts = new ArrayList<>();

    /**
     * Setup run on rosterQueue: stores the connection and vCard manager, reloads every stored
     * contact's vCard, then fetches the roster, registers listeners, imports current entries and
     * finally installs the interceptor.
     */
    private class RosterConnectionTask implements Runnable {
        final XMPPTCPConnection connection;

        RosterConnectionTask(XMPPTCPConnection connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            RosterManager.this.connection = this.connection;
            RosterManager.this.vCardManager = VCardManager.getInstanceFor(this.connection);
            // loadVCard blocks on each server request, so this makes one blocking request per
            // stored contact on the queue thread.
            Iterator it = DatabaseHelper.getContactsTable().getAll().iterator();
            while (it.hasNext()) {
                ContactEntry contact = (ContactEntry) it.next();
                RosterManager.this.loadVCard(contact.getJid());
            }
            RosterManager.this.roster = Roster.getInstanceFor(this.connection);
            // Listeners are added before the current entries are read, so a roster load that
            // completes later still reaches onRosterLoaded.
            RosterManager.this.roster.addRosterLoadedListener(RosterManager.ourInstance);
            RosterManager.this.roster.addRosterListener(RosterManager.ourInstance);
            RosterManager.this.importRosterEntries(RosterManager.this.roster.getEntries());
            // From here processStanza runs for each outgoing stanza that stanzaFilter accepts.
            this.connection.addPacketInterceptor(RosterManager.ourInstance, RosterManager.stanzaFilter);
        }
    }

    /**
     * Manual mode makes Smack leave incoming subscription requests to the application; this class
     * sends 'subscribed' presences itself. The setting is static, so it applies to every Roster
     * created afterwards.
     */
    public RosterManager() {
        Roster.setDefaultSubscriptionMode(SubscriptionMode.manual);
    }

    /**
     * Lazily creates the shared instance on first call and returns the same one afterwards.
     */
    public static RosterManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new RosterManager();
        }
        return ourInstance;
    }

    public ArrayList<ContactEntry> getContacts() {
        return this.contacts;
    }

    @Override
    public void entriesAdded(Collection<Jid> collection) {
        try {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ContactEntry contactEntry = new ContactEntry();
                Jid jid = (Jid) it.next();
                contactEntry.setJid(jid.asBareJid().toString());
                contactEntry.setFirstName(jid.asBareJid().toString());
                this.contacts.add(contactEntry);
                // One RosterUpdated event is posted per added JID, not one per batch.
                EventBus.getDefault().post(new RosterUpdated());
                logStatus("entriesAdded() - add to arrayList");
                // Manual subscription mode leaves approval to this class, so each new JID is sent
                // a 'subscribed' presence.
                Presence presence = new Presence(Type.subscribed);
                presence.setTo(jid);
                try {
                    if (this.connection != null) {
                        this.connection.sendStanza(presence);
                    }
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                }
                fetchLicense(contactEntry);
            }
        } catch (Exception e2) {
            // Any other exception ends the loop, so later JIDs in the same batch are not
            // processed.
            e2.printStackTrace();
        }
    }

    @Override
    public void entriesDeleted(Collection<Jid> collection) {
    }

    @Override
    public void entriesUpdated(Collection<Jid> collection) {
    }

    @Override
    public void onRosterLoaded(Roster roster) {
        // Clearing first drops contacts appended earlier by entriesAdded; they return only if they
        // are in the roster or the table.
        this.contacts.clear();
        logStatus("roster loaded");
        Collection<RosterEntry> entries = roster.getEntries();
        logStatus("entries" + entries);
        for (RosterEntry entry : entries) {
            // Accept subscriptions the other side already holds towards us
            if (entry.getType().equals(ItemType.from)) {
                Presence presence = new Presence(Type.subscribed);
                presence.setTo(entry.getJid());
                try {
                    if (this.connection != null) {
                        this.connection.sendStanza(presence);
                    }
                } catch (NotConnectedException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ContactEntry contactEntry = DatabaseHelper.getContactsTable().get(entry.getJid().toString());
            Logger2.debug("roster: " + entry.getJid().toString() + " - " + entry.getUser() + " - " + entry.getName());
            if (contactEntry == null) {
                contactEntry = ContactEntry.buildFromRosterEntry(entry);
                // A built contact with both names empty is not stored, announced or
                // licence-checked, but it still gets a vCard request and is added to the list
                // below.
                if (!(contactEntry.getFirstName().equals("") && contactEntry.getFullName().equals(""))) {
                    DatabaseHelper.getContactsTable().insert(contactEntry);
                    EventBus.getDefault().post(new ContactSelectedEvent(contactEntry));
                    fetchLicense(contactEntry);
                }
            }
            // loadVCard re-reads the contact from the table by JID and inserts it again with the
            // avatar and its hash.
            loadVCard(contactEntry.getJid());
            this.contacts.add(contactEntry);
        }
        // Stored contacts that are not in the roster are listed too
        for (ContactEntry contactEntry : DatabaseHelper.getContactsTable().getAll()) {
            // indexOf ignores case, so a stored contact whose JID differs from a roster item only
            // in letter case is not added twice.
            if (indexOf(contactEntry) == -1) {
                // Only stored contacts without a photo get a vCard request here.
                if (contactEntry.getPhoto() == null) {
                    loadVCard(contactEntry.getJid());
                }
                this.contacts.add(contactEntry);
            }
        }
    }

    @Override
    public void onRosterLoadingFailed(Exception exception) {
    }

    @Override
    public void presenceChanged(Presence presence) {
        // Presence changes are only logged; no contact state changes.
        Logger2.debug("presenceChanged() called with: presence = [" + presence.toXML(null) + "]");
    }

    @Override
    public void processStanza(Stanza stanza) throws NotConnectedException, InterruptedException {
        Presence presence = new Presence(Type.subscribed);
        presence.setTo(stanza.getFrom());
        ConnectionManager.getInstance().refreshSession(false);
        if (this.connection != null) {
            this.connection.sendStanza(presence);
        }
    }

    private void logStatus(String message) {
        Logger2.debug(message);
    }

    /**
     * Asks CloudApi for the contact's licence by JID, passing a UserLookupCallback built with this
     * manager and the contact; an exception thrown while starting the request is logged and not
     * passed on.
     */
    public void fetchLicense(ContactEntry contactEntry) {
        try {
            CloudApi.getInstance().getLicenseContact(contactEntry.getJid(), new UserLookupCallback(this, contactEntry));
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Hubo un error tratando de ejecutar ApiManager.getInstance().getLicenseContact: " + e.getMessage());
        }
    }

    /**
     * Linear search by JID ignoring case; returns the first matching index, or -1 when nothing
     * matches or the list is null. Example: with list JIDs [a@x, B@x], a contact with JID b@x
     * gives 1.
     */
    private int indexOf(ContactEntry contactEntry) {
        ArrayList arrayList = this.contacts;
        if (arrayList == null) {
            return -1;
        }
        int i;
        int size = arrayList.size();
        for (i = 0; i < size; i++) {
            if (((ContactEntry) this.contacts.get(i)).getJid().equalsIgnoreCase(contactEntry.getJid())) {
                return i;
            }
        }
        i = -1;
        return i;
    }

    /**
     * Sends an 'unsubscribe' presence when connected; failures are only logged, so removeContact
     * still returns true afterwards.
     */
    private void unsubscribe(ContactEntry contactEntry) {
        try {
            Presence presence = new Presence(Type.unsubscribe);
            presence.setTo(contactEntry.getJid());
            if (this.connection != null) {
                this.connection.sendStanza(presence);
            }
        } catch (Exception e) {
            Logger2.error("Problem when unsubscribing from another entity's presence: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads the JID's vCard over ConnectionManager's current connection, copies its avatar and
     * avatar hash onto the stored contact, and inserts it again unless a name is null or both
     * names are empty, then posts a ContactDeleteEvent carrying the contact. The five listed XMPP
     * and JID-parsing exceptions are logged; other exceptions propagate to the caller.
     */
    public void loadVCard(String jid) {
        XMPPTCPConnection xmppConnection;
        try {
            ContactEntry contactEntry = DatabaseHelper.getContactsTable().get(jid);
            EntityBareJid entityBareJid = JidCreate.entityBareFrom(jid);
            xmppConnection = ConnectionManager.getInstance().getConnection();
            VCardManager manager = VCardManager.getInstanceFor(xmppConnection);
            if (manager != null) {
                // Blocks until the server answers, or until Smack's reply timeout raises
                // NoResponseException.
                VCard loadVCard = manager.loadVCard(entityBareJid);
                if (loadVCard != null) {
                    contactEntry.setPhoto(loadVCard.getAvatar());
                    contactEntry.setPhotoHash(loadVCard.getAvatarHash());
                    // Both null checks come first so the equals calls below cannot throw.
                    if (!(contactEntry.getFirstName() == null || contactEntry.getFullName() == null)) {
                        if (!(contactEntry.getFirstName().equals("") && contactEntry.getFullName().equals(""))) {
                            DatabaseHelper.getContactsTable().insert(contactEntry);
                            EventBus.getDefault().post(new ContactDeleteEvent(contactEntry));
                        }
                    }
                }
            }
        } catch (NoResponseException e) {
            Logger2.error("Hubo un error tratando de cargar la VCard: " + e.getMessage());
        } catch (XMPPErrorException e2) {
            Logger2.error("Hubo un error tratando de cargar la VCard: " + e2.getMessage());
        } catch (NotConnectedException e3) {
            Logger2.error("Hubo un error tratando de cargar la VCard: " + e3.getMessage());
        } catch (InterruptedException e4) {
            Logger2.error("Hubo un error tratando de cargar la VCard: " + e4.getMessage());
        } catch (XmppStringprepException e5) {
            Logger2.error("Hubo un error tratando de cargar la VCard: " + e5.getMessage());
        }
    }

    /**
     * Only queues the setup, so until the task has run on rosterQueue, roster and connection stay
     * null and addContact or removeContact return false.
     */
    public void start(XMPPTCPConnection xmppConnection) {
        this.rosterQueue.post(new RosterConnectionTask(xmppConnection));
    }

    /**
     * Returns the JID's vCard or null: null without a connection, for a JID that cannot be parsed,
     * or on any of the listed XMPP failures, which are printed. Unlike loadVCard it changes no
     * stored contact.
     */
    public VCard fetchVCard(String jid) {
        // No manager (so no vCard) before the first XMPP session: Smack refuses a null connection.
        XMPPTCPConnection connection = ConnectionManager.getInstance().getConnection();
        VCardManager manager = connection != null ? VCardManager.getInstanceFor(connection) : null;
        if (manager != null) {
            try {
                return manager.loadVCard(JidCreate.entityBareFrom(jid));
            } catch (XmppStringprepException e) {
                e.printStackTrace();
                return null;
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                return null;
            } catch (NoResponseException e3) {
                e3.printStackTrace();
                return null;
            } catch (NotConnectedException e4) {
                e4.printStackTrace();
                return null;
            } catch (XMPPErrorException e5) {
                e5.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Removes a contact everywhere: roster entry if present, contacts table, group memberships and
     * in-memory list; then refreshes the session, sends 'unsubscribe', posts ContactEvent and
     * calls startDelayed(). Returns false if the roster is not set up or an XMPP or JID error
     * occurs; when removeEntry throws, the later steps are skipped and the table keeps the
     * contact.
     */
    public boolean removeContact(ContactEntry contactEntry) {
        if (this.roster != null) {
            try {
                BareJid from = JidCreate.bareFrom(contactEntry.getJid());
                RosterEntry entry = this.roster.getEntry(from);
                if (entry != null) {
                    this.roster.removeEntry(entry);
                }
                DatabaseHelper.getContactsTable().delete(contactEntry);
                DatabaseHelper.getGroupsContactsTable().deleteByID(contactEntry.getJid());
                EventBus.getDefault().post(new GroupsPlaceholder());
                int indexOf = indexOf(contactEntry);
                if (indexOf >= 0) {
                    this.contacts.remove(indexOf);
                }
                ConnectionManager.getInstance().refreshSession(false);
                unsubscribe(contactEntry);
                EventBus.getDefault().post(new ContactEvent(contactEntry));
                // The getInstance() result is discarded; startDelayed() is a static call.
                ConnectionManager.getInstance();
                ConnectionManager.startDelayed();
                return true;
            } catch (NotLoggedInException e) {
                ConnectionManager.getInstance().refreshSession(false);
                Logger2.error("Hubo un error al tratar de eliminar contacts al roster" + e);
                e.printStackTrace();
                return false;
            } catch (InterruptedException e2) {
                ConnectionManager.getInstance().refreshSession(false);
                e2.printStackTrace();
                return false;
            } catch (XMPPErrorException e3) {
                // XMPP errors and unparsable JIDs return false without refreshing the session,
                // unlike login, connection, timeout and interruption errors.
                e3.printStackTrace();
                return false;
            } catch (XmppStringprepException e4) {
                e4.printStackTrace();
                return false;
            } catch (NotConnectedException e5) {
                ConnectionManager.getInstance().refreshSession(false);
                e5.printStackTrace();
                return false;
            } catch (NoResponseException e6) {
                ConnectionManager.getInstance().refreshSession(false);
                e6.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Creates a roster entry named 'first last' with no groups, then stores a ContactEntry built
     * from the API response and loads its vCard. Returns false if the roster is not ready, the
     * roster request fails, or the table insert returns false; a roster entry created before a
     * failed insert stays in place.
     */
    public boolean addContact(ContactApiResponse contactApiResponse) {
        if (this.roster == null) {
            return false;
        }
        try {
            BareJid from = JidCreate.bareFrom(contactApiResponse.getJid());
            this.roster.createEntry(from, contactApiResponse.getFirstName() + " " + contactApiResponse.getLastName(), null);
            ConnectionManager.getInstance();
            ConnectionManager.startDelayed();
        } catch (NotLoggedInException e2) {
            ConnectionManager.getInstance().refreshSession(false);
            Logger2.error("Hubo un error al tratar de agregar contacts al roster:" + e2.getMessage());
            e2.printStackTrace();
            return false;
        } catch (NoResponseException e3) {
            ConnectionManager.getInstance().refreshSession(false);
            Logger2.error("Hubo un error al tratar de agregar contacts al roster" + e3.getMessage());
            e3.printStackTrace();
            return false;
        } catch (XMPPErrorException e4) {
            Logger2.error("Hubo un error al tratar de agregar contacts al roster" + e4.getMessage());
            e4.printStackTrace();
            return false;
        } catch (NotConnectedException e5) {
            ConnectionManager.getInstance().refreshSession(false);
            Logger2.error("Hubo un error al tratar de agregar contacts al roster" + e5.getMessage());
            e5.printStackTrace();
            return false;
        } catch (InterruptedException e6) {
            ConnectionManager.getInstance().refreshSession(false);
            e6.printStackTrace();
            return false;
        } catch (XmppStringprepException e7) {
            e7.printStackTrace();
            return false;
        }
        // Used when the response has no mobile phone or it cannot be parsed
        long parseLong = Long.parseLong("4");
        try {
            // Example: a mobile phone of "123" gives 123; null or empty keeps the default 4, and
            // "12-3" throws NumberFormatException, which is logged and also keeps 4.
            if (contactApiResponse.getMobilePhone() != null && !contactApiResponse.getMobilePhone().isEmpty() && !contactApiResponse.getMobilePhone().equals("")) {
                parseLong = Long.parseLong(contactApiResponse.getMobilePhone());
            }
        } catch (NumberFormatException e) {
            Logger2.error("Hubo un error al tratar parserar" + e.getMessage());
        }
        // Positional constructor with nineteen arguments: the parsed phone is seventh, the JID
        // eleventh, and the last three are null, null and an empty string.
        ContactEntry contactEntry = new ContactEntry(contactApiResponse.getUserId().longValue(), contactApiResponse.getEmail(), contactApiResponse.getFacebookId(), contactApiResponse.getFirstName(), contactApiResponse.getLastName(), contactApiResponse.getLogin(), parseLong, contactApiResponse.getTwitterId(), contactApiResponse.getIsEnabled(), contactApiResponse.getPushToken(), contactApiResponse.getJid(), contactApiResponse.getHasBsdapInstalled(), contactApiResponse.getModifiedAt(), contactApiResponse.getCreatedBy(), contactApiResponse.getModifiedBy(), contactApiResponse.getPass(), null, null, "");
        if (!DatabaseHelper.getContactsTable().insert(contactEntry)) {
            return false;
        }
        loadVCard(contactApiResponse.getJid());
        return true;
    }

    /**
     * Runs only while AppPreferences reports a first roster load: each item with subscription
     * 'both' or 'to' is looked up in the contacts table, and RosterContactImporter stores those
     * the table lacks. Items of other types are not imported.
     */
    private void importRosterEntries(Collection<RosterEntry> entriesUnfiltered) {
        if (AppPreferences.isRosterFirstLoad()) {
            Iterator it = entriesUnfiltered.iterator();
            while (it.hasNext()) {
                RosterEntry item = (RosterEntry) it.next();
                if (item.getType().equals(ItemType.both) || item.getType().equals(ItemType.to)) {
                    DatabaseHelper.getContactsTable().getContact(item.getJid().toString(), new RosterContactImporter(this, item));
                }
                // The flag is set inside the loop, so an empty roster leaves it unset and the next
                // setup tries again; a non-empty roster is still walked fully because the check is
                // made once before the loop.
                AppPreferences.markRosterFirstLoad();
            }
        }
    }
}
