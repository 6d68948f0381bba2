/*
 * Groups the current track's metadata as string relays, each keeping its latest value for new
 * subscribers, so each field can be updated and observed separately.
 */
package com.tellalin.bmap.model.audio

import com.jakewharton.rxrelay2.BehaviorRelay

data class NowPlayingInfo(
    val songTitle: BehaviorRelay<String> = BehaviorRelay.create(),
    val artist: BehaviorRelay<String> = BehaviorRelay.create(),
    val album: BehaviorRelay<String> = BehaviorRelay.create(),
    val trackNumber: BehaviorRelay<String> = BehaviorRelay.create(),
    val totalTracks: BehaviorRelay<String> = BehaviorRelay.create(),
    val genre: BehaviorRelay<String> = BehaviorRelay.create(),
    val playingTimeSeconds: BehaviorRelay<String> = BehaviorRelay.create()
) {
    /**
     * Hashes each relay object in declaration order with multiplier 31; the strings they hold are
     * not read here.
     */
    override fun hashCode(): Int {
        var result = songTitle.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + album.hashCode()
        result = 31 * result + trackNumber.hashCode()
        result = 31 * result + totalTracks.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + playingTimeSeconds.hashCode()
        return result
    }

}
