/*
 * A mutable record with generic field names, filled either through setters or by copying a network
 * user object (UserSummary or User2) into those fields. The no-arg constructor sets every string
 * except location2 to "", every number to 0 and both flags to true. It also stamps createdAt and
 * syncedAt with the current time and creates an empty alarm list and a fresh Plan. Both mapping
 * constructors call it first and then overwrite only the fields they map, replacing null source
 * values with defaults. getDisplayText joins description, location and subtitle into one line of
 * text. location2 is not touched by any constructor, so it stays null until setLocation2 is
 * called.
 */
package app.activity.model;

import com.belreto.en.RallaVikToDo.network.JidInfo;
import com.belreto.en.RallaVikToDo.network.User2;
import com.belreto.en.RallaVikToDo.network.UserSummary;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecord {
  private long id;

  private String name;

  private String uuid ;

  private String code;

  private String suffix;

  private String description;

  private String location ;

  private String subtitle;

  private String extra;

  private long sequence;

  private String status;

  private String kind;

  private long count;

  private long timestamp;

  private long revision;

  private boolean enabled;

  private boolean visible;

  private long priority;

  private long updatedAt;

  private long createdAt;

  private long syncedAt;

  private Plan recurrence;

  private String location2;

  public String getUuid() {
	  return uuid;
  }

  public String getCode() {
  	return this.code;
  }

  public void setSuffix(String suffix) {
  	this.suffix = suffix;
  }

  public void setDescription(String description) {
  	this.description = description;
  }

  public String getDescription() {
  	return this.description;
  }

  public void setTimestamp(long type) {
  	this.timestamp = type;
  }

  public void setKind(String kind) {
  	this.kind = kind;
  }

  public void setId(long id) {
  	this.id = id;
  }

  public void setSubtitle(String subtitle) {
  	this.subtitle = subtitle;
  }

  public void setName(String name) {
  	this.name = name;
  }

  public Plan getRecurrence() {
    return recurrence;
  }

  public long getPriority() {
    return priority;
  }

  public String getExtra() {
    return extra;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public long getCount() {
    return this.count;
  }

  public String getKind() {
    return this.kind;
  }

  public String getStatus() {
    return this.status;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String getSubtitle() {
    return this.subtitle;
  }

  public long getId() {
    return this.id;
  }

  public long getRevision() {
    return this.revision;
  }

  public String getName() {
    return this.name;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public String getSuffix() {
    return this.suffix;
  }

  public String getLocation() {
    return this.location;
  }

  // Joins description, location and subtitle with spaces; a space follows the
  // first two parts whenever the text built so far is non-empty
  public String getDisplayText() {
  	String name1 = getDescription() == null ? "" : getDescription().trim();
	  String name2 = name1 + (!name1.equals("") ? " " : "");
    String name3 = name2 + (getLocation() == null ? "" : getLocation().trim());
    // The endsWith check avoids a double space when location is empty: with description "Ann" the
    // text is already "Ann " and gets no second space.
    String name4 = name3 + (name3.equals("") || name3.endsWith(" ") ? "" : " ");
    String subtitle = getSubtitle() != null ? getSubtitle().trim() : "";
    // Example: description " Ann ", location null, subtitle "Lee" gives "Ann", "Ann ", "Ann ",
    // "Ann " and then "Ann Lee". With an empty subtitle instead, the final trim turns "Ann " into
    // "Ann". If all three parts are null or blank, the result is "".
    return (name4 + subtitle).trim();
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setCount(long type) {
    this.count = type;
  }

  private Section alarm;

  private List<Section> alarms;

  public void setStatus(String status) {
  	this.status = status;
  }

  public Section getAlarm() {
    return alarm;
  }

  public List<Section> getAlarms() {
    return alarms;
  }

  public void setCreatedAt(long type) {
    this.createdAt = type;
  }

  public void setPriority(long priority) {
    this.priority = priority;
  }

  public void setUpdatedAt(long type) {
    this.updatedAt = type;
  }

  public void setSyncedAt(long type) {
    this.syncedAt = type;
  }

  public void setRevision(long type) {
    this.revision = type;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public long getSequence() {
    return sequence;
  }

  public ActivityRecord()  {
    this.id = 0;
    this.name = "";
    this.uuid = "";
    this.code = "";
    this.suffix = "";
    this.description ="";
    this.location="";
    this.subtitle = "";
    this.sequence = 0;
    this.status = "";
    this.kind = "";
    this.count = 0;
    this.timestamp = 0;
    this.revision = 0;
    this.enabled = true;
    this.visible = true;
    this.priority = 0;
    this.extra = "";
    this.updatedAt = 0;
    // createdAt and syncedAt come from two separate clock calls. The User2 constructor instead
    // reuses a single reading for its timestamps.
    this.createdAt = AppUtils.currentTimeMillis();
    this.syncedAt = AppUtils.currentTimeMillis();
    this.alarm = null;
    // Starts as an empty list rather than null, so a record built without jids can be iterated as
    // it is.
    this.alarms = new ArrayList<>();
    // The User2 constructor replaces this default Plan only when the user has a license.
    this.recurrence = new Plan();
  }

  public void setUuid(String uuid) {
	  this.uuid = uuid;
  }

  public void setAlarms(List<Section> alarms) {
    this.alarms = alarms;
  }

  public void setAlarm(Section alarm) {
    this.alarm = alarm;
  }

  public void setRecurrence(Plan recurrence) {
    this.recurrence = recurrence;
  }

  public void setEnabled(boolean type) {
    this.enabled = type;
  }

  public void setSequence(long synchedStat) {
    this.sequence = synchedStat;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public ActivityRecord(UserSummary user)
  {
    // Runs the no-arg constructor first, so every field this mapping skips keeps its default:
    // uuid, status, kind, count, timestamp, revision, both flags, priority, extra, the three time
    // fields and recurrence.
    this();
    // The id passes through intValue(), so it is limited to the int range before being stored in
    // the long field.
    this.id = user.getUserId() != null ? user.getUserId().intValue() : 0;
    this.name = user.getUuid() != null ? user.getUuid() : "";
    this.description = user.getFirstName() != null ? user.getFirstName() : "";
    this.location = user.getLastName() != null ? user.getLastName() : "";
    this.subtitle = user.getSecondLastName() != null ? user.getSecondLastName() : "";
    this.code = user.getCellPhoneNumber() != null ? user.getCellPhoneNumber() : "";
    this.suffix = user.getEmail() != null ? user.getEmail() : "";
    if (user.getJid() != null) {
      this.alarm = new Section(user.getJid());
      // sequence takes the primary Section's server id only when a jid is present; otherwise it
      // stays 0.
      this.sequence = this.alarm.getServerId();
    }
    if (user.getJids() != null) {
      // A non-null jids list replaces the default empty list with one Section per JidInfo, in the
      // same order. A null jids list leaves the empty list from this().
      this.alarms = new ArrayList<>();
      for (JidInfo jidInfo : user.getJids()) {
        Section section = new Section(jidInfo);
        this.alarms.add(section);
      }
    }

  }

  public ActivityRecord(User2 user)
  {
    this();
    // A single clock reading is shared by createdAt, syncedAt and the updatedAt fallback. So when
    // modifiedAt is null, all three are equal.
    final long now = AppUtils.currentTimeMillis();
    this.id = user.getUserId() != null ? user.getUserId() : 0;
    this.name = user.getUuid() != null ? user.getUuid() : "";
    this.description = user.getFirstName() != null ? user.getFirstName() : "";
    this.location = user.getLastName() != null ? user.getLastName() : "";
    this.subtitle = user.getSecondLastName() != null ? user.getSecondLastName() : "";
    this.code = user.getCellPhoneNumber() != null ? user.getCellPhoneNumber() : "";
    this.suffix = user.getEmail() != null ? user.getEmail() : "";
    // The user's keys, ids and activation method are stored in the generic fields status, kind,
    // count, timestamp, revision and uuid. Each null maps to "" or 0.
    this.status = user.getPublicKey() != null ? user.getPublicKey() : "";
    this.kind = user.getPrivateKey() != null ? user.getPrivateKey() : "";
    this.count = user.getOrganizationId() != null ? user.getOrganizationId().longValue() : 0;
    this.timestamp = user.getRoleId() != null ? user.getRoleId().longValue() : 0;
    this.revision = user.getUserStatusId() != null ? user.getUserStatusId().longValue()
            : 0;
    this.uuid = user.getActivationMethod() != null ?
            user.getActivationMethod() : "";
    this.enabled = user.getEnabled() != null ? user.getEnabled() : true;
    this.visible = user.getHasLicense() != null ? user.getHasLicense() : true;
    // priority comes from the license id only when a license exists. A missing license, or a
    // license with a null id, leaves 0.
    if (user.getLicense()!=null)
      this.priority = user.getLicense().getLicenseId() != null ?
              user.getLicense().getLicenseId() : 0;
    // extra receives the web login token only when both the login object and its token are
    // non-null; otherwise it gets "".
    this.extra = user.getUserWebLogin()!=null && user.getUserWebLogin().getToken() != null ?
            user.getUserWebLogin().getToken() : "";
    this.updatedAt = user.getModifiedAt() != null ? user.getModifiedAt() : now;
    this.createdAt = now;
    this.syncedAt = now;
    if (user.getJid() != null) {
      this.alarm = new Section(user.getJid());
      this.sequence = this.alarm.getServerId();
    }
    if (user.getJids() != null) {
      this.alarms = new ArrayList<>();
      for (JidInfo jidInfo : user.getJids()) {
        Section section = new Section(jidInfo);
        this.alarms.add(section);
      }
    }
    // This runs last, so the record passed into Plan already holds every mapped field.
    if (user.getLicense()!=null){
      this.recurrence = new Plan(user.getLicense(), this);
    }
  }

  public String getLocation2() {
    return location2;
  }

  public void setLocation2(String location2) {
    this.location2 = location2;
  }
}
