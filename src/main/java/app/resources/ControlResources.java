/*
 * A resource record that belongs to one element through typeId and typeItemId. It has a name,
 * description, order, nine free-form string slots, a version and created/updated timestamps. There
 * are two ways to build one. The no-argument constructor leaves every field null or 0 until
 * setters fill it, and it never generates an id. The full constructor sets all eighteen fields and
 * creates a random id when given an empty one. Every field has both a getter and a setter, and
 * toString prints all of them.
 */
package app.resources;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

/***
 * Recurso relacionado a un elemento mediante su identificador.
 */

public class ControlResources {
    private String controlResourcesId; //Id del recurso.
    private String typeId; // Id del elemento al que hace referencia.
    /**
     * ImageDownloader stores either the item id or a fixed identifier here, depending on its mode.
     */
    private String typeItemId;
    private String name;
    private String description;
    /**
     * A plain int with no range check. ImageDownloader always passes 0.
     */
    private int resourceOrder;
    /**
     * The nine slots have no fixed meaning in this class. ImageDownloader puts the saved image's
     * absolute path in resource1 and empty strings in the other eight.
     */
    private String resource1;
    private String resource2;
    private String resource3;
    private String resource4;
    private String resource5;
    private String resource6;
    private String resource7;
    private String resource8;
    private String resource9;
    /**
     * Any string is accepted. ImageDownloader passes an empty one.
     */
    private String version;
    /**
     * ImageDownloader sets both timestamps from AppUtils.currentTimeMillis() when it creates a
     * record.
     */
    private long createdAt;
    private long updatedAt;

    /**
     * Leaves controlResourcesId null. Callers using this constructor must call
     * setControlResourcesId themselves, because only the full constructor generates an id.
     */
    public ControlResources() {
    }

    public String getControlResourcesId() {
        return controlResourcesId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getResource1() {
        return resource1;
    }

    public String getResource2() {
        return resource2;
    }

    public String getResource3() {
        return resource3;
    }

    public String getResource4() {
        return resource4;
    }

    public String getResource5() {
        return resource5;
    }

    public String getResource6() {
        return resource6;
    }

    public String getResource7() {
        return resource7;
    }

    public String getResource8() {
        return resource8;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeItemId(String typeItemId) {
        this.typeItemId = typeItemId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeItemId() {
        return typeItemId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getResource9() {
        return resource9;
    }

    public int getResourceOrder() {
        return resourceOrder;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }


    /**
     * The labels are capitalized and use "ID", so they differ from the field names. The values are
     * printed in declaration order.
     */
    @Override
    public String toString() {
        return "ControlResources{" +
                "ControlResourcesID='" + controlResourcesId + '\'' +
                ", TypeID='" + typeId + '\'' +
                ", TypeItemID='" + typeItemId + '\'' +
                ", Name='" + name + '\'' +
                ", Description='" + description + '\'' +
                ", ResourceOrder=" + resourceOrder +
                ", Resource1='" + resource1 + '\'' +
                ", Resource2='" + resource2 + '\'' +
                ", Resource3='" + resource3 + '\'' +
                ", Resource4='" + resource4 + '\'' +
                ", Resource5='" + resource5 + '\'' +
                ", Resource6='" + resource6 + '\'' +
                ", Resource7='" + resource7 + '\'' +
                ", Resource8='" + resource8 + '\'' +
                ", Resource9='" + resource9 + '\'' +
                ", Version='" + version + '\'' +
                ", CreatedAt=" + createdAt +
                ", UpdatedAt=" + updatedAt +
                '}';
    }

    /**
     * An empty id is replaced with AppUtils.randomUuid(), so passing "" produces a new id, while
     * any other string is kept as given. A null id throws NullPointerException from isEmpty before
     * any field is set. No other argument is checked, so null strings are stored as they are.
     */
    public ControlResources(String controlResourcesID, String typeID, String typeItemID, String name, String description, int resourceOrder, String resource1, String resource2, String resource3, String resource4, String resource5, String resource6, String resource7, String resource8, String resource9, String version, long createdAt, long updatedAt) {
        if (controlResourcesID.isEmpty())
            controlResourcesId = AppUtils.randomUuid();
        else
            controlResourcesId = controlResourcesID;
        this.typeId = typeID;
        this.typeItemId = typeItemID;
        this.name = name;
        this.description = description;
        this.resourceOrder = resourceOrder;
        this.resource1 = resource1;
        this.resource2 = resource2;
        this.resource3 = resource3;
        this.resource4 = resource4;
        this.resource5 = resource5;
        this.resource6 = resource6;
        this.resource7 = resource7;
        this.resource8 = resource8;
        this.resource9 = resource9;
        this.version = version;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Overwrites the id with no empty check, unlike the full constructor.
     */
    public void setControlResourcesId(String controlResourcesId) {
        this.controlResourcesId = controlResourcesId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setResource1(String resource1) {
        this.resource1 = resource1;
    }

    public void setResource2(String resource2) {
        this.resource2 = resource2;
    }

    public void setResource3(String resource3) {
        this.resource3 = resource3;
    }

    public void setResource4(String resource4) {
        this.resource4 = resource4;
    }

    public void setResource5(String resource5) {
        this.resource5 = resource5;
    }

    public void setResource6(String resource6) {
        this.resource6 = resource6;
    }

    public void setResource7(String resource7) {
        this.resource7 = resource7;
    }

    public void setResource8(String resource8) {
        this.resource8 = resource8;
    }

    public void setResource9(String resource9) {
        this.resource9 = resource9;
    }

    public void setResourceOrder(int resourceOrder) {
        this.resourceOrder = resourceOrder;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
