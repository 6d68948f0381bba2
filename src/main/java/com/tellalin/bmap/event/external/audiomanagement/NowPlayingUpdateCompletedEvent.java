package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.NowPlayingAttribute;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NowPlayingUpdateCompletedEvent extends BaseExternalEvent implements PublicBmapEvent {
    /**
     * The content provided by the event about the now playing track(s), for example
     * {@link NowPlayingAttribute#SONG_TITLE}, {@link NowPlayingAttribute#ARTIST} and {@link NowPlayingAttribute#ALBUM}.
     */
    protected final HashMap<NowPlayingAttribute, String> attributes = new HashMap<>(NowPlayingAttribute.values().length);

    private static String getValue(HashMap<NowPlayingAttribute, String> map, NowPlayingAttribute key) {
        // NONE is substituted only for absent keys; a key present with a null value yields null,
        // which Identity compares and hashes as null.
        return map.containsKey(key) ? map.get(key) : Identity.NONE;
    }

    /**
     * Returns an unmodifiable view of the underlying attribute data of this event.
     *
     * @return the unmodifiable {@link Map}&lt;{@link NowPlayingAttribute}, {@link String} representing the data of this
     * event.
     * @see #attributes
     */
    public Map<NowPlayingAttribute, String> getAttributes() {
        // Read-only view, not a copy: later changes to attributes show through it, and callers
        // cannot modify the event's data.
        return Collections.unmodifiableMap(attributes);
    }

    /**
     * Returns the identity object. Contains basic information (song title, artist, album) and can be used to quickly
     * compare events to see if the incoming update is to the same track.
     *
     * @return {@link Identity}
     */
    public Identity getIdentity() {
        return new Identity(getValue(attributes, NowPlayingAttribute.SONG_TITLE),
                getValue(attributes, NowPlayingAttribute.ARTIST),
                getValue(attributes, NowPlayingAttribute.ALBUM));
    }

    @Override
    public String toString() {
        return "NowPlayingUpdateCompletedEvent{" +
                "attributes=" + attributes +
                ", identity=" + getIdentity().hashCode() +
                '}';
    }

    /**
     * Equality covers only song, artist and album, so two updates for the same track compare equal
     * even if other attributes differ.
     */
    public static class Identity {
        static final String NONE = "<*>";
        private final String song;
        private final String artist;
        private final String album;

        Identity(String song, String artist, String album) {
            this.song = song;
            this.artist = artist;
            this.album = album;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Identity identity = (Identity) o;
            return Objects.equals(this.song, identity.song) &&
                    Objects.equals(this.artist, identity.artist) &&
                    Objects.equals(this.album, identity.album);
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier combination as equals uses the same three fields, so equal
            // identities always hash alike; null fields contribute 0.
            int result = song != null ? song.hashCode() : 0;
            result = 31 * result + (artist != null ? artist.hashCode() : 0);
            result = 31 * result + (album != null ? album.hashCode() : 0);
            return result;
        }
    }
}
