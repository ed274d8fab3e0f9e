/*
 * Gives the javalib Media base class the column names of Android's MediaStore: file data path,
 * title, size and MIME type, plus the audio artist and the ringtone, notification, alarm and music
 * flags.
 */
package eu.ralravik.RalraVik_cz.dependency.content.value;

import android.provider.MediaStore;

import eu.ralravik.javalib.dependency.content.value.Media;

/**
 * Media columns of Android's MediaStore.
 */
public class MediaImpl extends Media {
    @Override
    protected String mediaColumnsData() {
        // DATA is the column holding the file's path on the device.
        return MediaStore.MediaColumns.DATA;
    }

    @Override
    protected String mediaColumnsTitle() {
        return MediaStore.MediaColumns.TITLE;
    }

    @Override
    protected String mediaColumnsSize() {
        return MediaStore.MediaColumns.SIZE;
    }

    @Override
    protected String mediaColumnsMimeType() {
        return MediaStore.MediaColumns.MIME_TYPE;
    }

    @Override
    protected String audioMediaArtist() {
        return MediaStore.Audio.Media.ARTIST;
    }

    @Override
    protected String audioMediaIsRingtone() {
        // IS_RINGTONE and the other flag columns mark which system sound lists include an audio
        // file.
        return MediaStore.Audio.Media.IS_RINGTONE;
    }

    @Override
    protected String audioMediaIsNotification() {
        return MediaStore.Audio.Media.IS_NOTIFICATION;
    }

    @Override
    protected String audioMediaIsAlarm() {
        return MediaStore.Audio.Media.IS_ALARM;
    }

    @Override
    protected String audioMediaIsMusic() {
        return MediaStore.Audio.Media.IS_MUSIC;
    }
}
