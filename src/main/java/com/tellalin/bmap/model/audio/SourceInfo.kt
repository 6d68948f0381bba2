/*
 * Bundles an audio control source's type, its raw identifier bytes and its supported audio sources
 * into one value.
 */
package com.tellalin.bmap.model.audio

import com.tellalin.bmap.model.enums.AudioControlSourceType
import com.tellalin.bmap.model.factories.AudioManagementPackets

data class SourceInfo (
        val sourceType: AudioControlSourceType,
        val sourceIdentifier: ByteArray,
        val supportedAudioSources: AudioManagementPackets.SupportedAudioSources)
