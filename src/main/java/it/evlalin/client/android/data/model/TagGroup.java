/*
 * Pairs a name and priority with a list of tags. Sorting uses raw Comparable and puts groups with
 * more tags first, while equality ignores the tags.
 */
package it.evlalin.client.android.data.model;

import java.util.List;
import java.util.Objects;

public class TagGroup implements Comparable  {
    private String name;
    private int priority;
    private List<String> tags;

    /**
     * Returns the other group's size minus this one's, so larger groups sort first. With 2 tags
     * here and 5 there the result is 3, which places this group later. A null tag list on either
     * side throws NullPointerException.
     */
    public int compareTags(TagGroup otherGroup) {
        return otherGroup.getTags().size() - tags.size();
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * The cast throws ClassCastException for any argument that is not a TagGroup.
     */
    public int compareTo(Object o) {
        return this.compareTags((TagGroup)o);
    }

    /**
     * Equality uses name and priority, while ordering uses tag count. Equal groups may therefore
     * compare as non-zero. hashCode follows equals.
     */
    public boolean equals(Object o) {
        if (!(o instanceof TagGroup))
            return false;
        TagGroup otherGroup = (TagGroup)o;
        return Objects.equals(name, otherGroup.getName()) && priority == otherGroup.getPriority();
    }

    public int hashCode() {
        return Objects.hash(name, priority);
    }
}
