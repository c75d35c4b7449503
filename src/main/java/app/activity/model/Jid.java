package app.activity.model;

/**
 * One row of the local Jid table: a user's jid with its origin, organization, place and module.
 */
public class Jid {

    private long jidId;
    private String jid;
    private String jidOrigin;
    private long userId;
    private long organizationId;
    private long placeId;
    private boolean loggedOnDevice;
    private long rallaVikModulesId;
    private long createdAt;
    private long updatedAt;

    public long getJidId() {
        return jidId;
    }

    public void setJidId(long jidId) {
        this.jidId = jidId;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getJidOrigin() {
        return jidOrigin;
    }

    public void setJidOrigin(String jidOrigin) {
        this.jidOrigin = jidOrigin;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public boolean isLoggedOnDevice() {
        return loggedOnDevice;
    }

    public void setLoggedOnDevice(boolean loggedOnDevice) {
        this.loggedOnDevice = loggedOnDevice;
    }

    public long getRallaVikModulesId() {
        return rallaVikModulesId;
    }

    public void setRallaVikModulesId(long rallaVikModulesId) {
        this.rallaVikModulesId = rallaVikModulesId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
