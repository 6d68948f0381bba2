/*
 * A GroupMember subtype that adds no members of its own.
 */
package app.device;

public interface ExtendedGroupMember extends GroupMember {
}
