package sk.selsavo.framework.basics;

import java.util.ArrayList;
import java.util.List;

import sk.selsavo.framework.basics.properties.Property;

/**
 * What a folder loads: each filter that is set narrows the result (AND), other folders widen it,
 * and the sorting orders it by sort, then title.
 */
public class FolderQuery {

    public static final String ALL_INSTANCES = "*";

    private String parentId;
    private String instanceId;
    private String customQuery;
    private Integer state;
    private int sortingDirection = 0;
    private int sortingType = 0;
    private final List<Property> propertyFilters = new ArrayList<Property>();
    private final List<String> otherFolders = new ArrayList<String>();

    /**
     * Null clears the filter; "" selects the documents at root level.
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Null means the current instance; ALL_INSTANCES lifts the filter.
     */
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * A condition on the document columns, e.g. "state = 0"; null clears it.
     */
    public void setCustomQuery(String customQuery) {
        this.customQuery = customQuery;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 0 ascending, 1 descending.
     */
    public void setSortingDirection(int sortingDirection) {
        this.sortingDirection = sortingDirection;
    }

    /**
     * 0 sorts by sort, then title, the only order there is.
     */
    public void setSortingType(int sortingType) {
        this.sortingType = sortingType;
    }

    /**
     * Keeps the documents whose property of that name holds the same value.
     */
    public void addPropertyFilter(Property property) {
        propertyFilters.add(property);
    }

    public void addOtherFolder(String folderName) {
        otherFolders.add(folderName);
    }

    public String getParentId() {
        return parentId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getCustomQuery() {
        return customQuery;
    }

    public Integer getState() {
        return state;
    }

    public int getSortingDirection() {
        return sortingDirection;
    }

    public List<Property> getPropertyFilters() {
        return propertyFilters;
    }

    public List<String> getOtherFolders() {
        return otherFolders;
    }
}
