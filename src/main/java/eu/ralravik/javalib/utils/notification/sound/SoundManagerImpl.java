/*
 * Copies sound assets into a destination directory and registers each copied file with the media
 * store as a ringtone, notification and alarm sound. It also removes files and store entries that
 * are no longer wanted. Store rows are matched by the file's absolute path, so registering deletes
 * the rows for that path before inserting a new one. The ringtone loader's internal and external
 * maps, which hold titles as values, decide which files are orphaned or duplicated. Sound settings
 * hold the selected path and name, which updateSelectedSound and prepareDefaultSound point into
 * the destination directory.
 */
package eu.ralravik.javalib.utils.notification.sound;

import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;
import eu.ralravik.javalib.dependency.content.MediaStore;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolver;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverException;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverWrapperException;
import eu.ralravik.javalib.dependency.content.value.Media;
import eu.ralravik.javalib.utils.RingtoneLoader;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileFilter;
import eu.ralravik.javalib.utils.filesystem.FileSystem;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundManagerImpl implements SoundManager {

    private final FileSystem fileSystem;
    private final ContentResolver contentResolver;
    private final MediaStore mediaStore;
    private final Media media;
    private final File soundsDestinationDir;
    private final RingtoneLoader ringtoneLoader;
    private final SoundSettings soundSettings;

    /**
     * Captures the last path segment up to its final underscore, when that underscore is followed
     * only by letters and digits up to the end. "/s/my_bell_a1" yields "my_bell", while
     * "/s/bell.mp3" has no match.
     */
    private final static Pattern fileNameFromFilePathPattern =
            Pattern.compile(".*\\/([^\\/]*)\\_[A-Za-z0-9]{1,}$");

    public SoundManagerImpl(FileSystem fileSystem, ContentResolver contentResolver,
                            MediaStore mediaStore, Media media, File soundsDestinationDir,
                            RingtoneLoader ringtoneLoader, SoundSettings soundSettings) {
        this.fileSystem = fileSystem;
        this.contentResolver = contentResolver;
        this.mediaStore = mediaStore;
        this.media = media;
        this.soundsDestinationDir = soundsDestinationDir;
        this.ringtoneLoader = ringtoneLoader;
        this.soundSettings = soundSettings;
    }

    @Override
    public void save(Sound sound)
            throws ContentResolverWrapperException, CopyFileException, SoundAssetNotFoundException {
        String fileNameInAssets = sound.getRawFileName();

        // A missing asset throws before any file is touched. If the destination file already
        // exists, both the copy and the registration are skipped, so saving the same sound again
        // does nothing.
        if (fileSystem.assetExists(fileNameInAssets)){

            File destinationFile =
                    fileSystem.makeFile(soundsDestinationDir, sound.getFileName());

            if (!destinationFile.exists()) {

                // Registration runs only after a successful copy, because the size column is read
                // from the copied file.
                if (!fileSystem.copyFileFromAssets(fileNameInAssets, destinationFile)) {
                    throw new CopyFileException(fileNameInAssets);
                }

                registerAsNotificationSound(destinationFile, sound);
            }
        } else {
            throw new SoundAssetNotFoundException(fileNameInAssets);
        }
    }

    private void registerAsNotificationSound(File destinationFile, Sound sound) throws ContentResolverWrapperException {
        String title = sound.getTitle();
        String destinationFilePath = destinationFile.getAbsolutePath();

        ContentValuesBuilder contentValues = mediaStore.getContentValuesBuilder()
                .putValue(media.new MediaColumns_DATA(destinationFilePath))
                .putValue(media.new MediaStore_MediaColumns_TITLE(title))
                .putValue(media.new MediaStore_MediaColumns_SIZE(destinationFile.length()))
                .putValue(media.new MediaStore_MediaColumns_MIME_TYPE("audio/mp3"))
                .putValue(media.new MediaStore_Audio_Media_ARTIST("RalraVik"))
                .putValue(media.new MediaStore_Audio_Media_IS_RINGTONE(true))
                .putValue(media.new MediaStore_Audio_Media_IS_NOTIFICATION(true))
                .putValue(media.new MediaStore_Audio_Media_IS_ALARM(true))
                .putValue(media.new MediaStore_Audio_Media_IS_MUSIC(false));

        Uri targetUri = mediaStore.getContentUriForPath(destinationFilePath);

        try {
            // Delete the existing entries so they don't collide
            contentResolver.delete(targetUri, mediaStore.getDataPath()
                    + "=\"" + destinationFilePath + "\"", null);
            // The insert follows the delete, so the new row replaces earlier rows for the same
            // path instead of adding to them.
            contentResolver.insert(targetUri, contentValues.build());
        } catch (ContentResolverException e) {
            // Store failures are wrapped, so callers only ever see the wrapper exception type.
            throw new ContentResolverWrapperException(e);
        }
    }

    @Override
    public void removeOldSounds(final Set<Sound> currentSounds) {
        // The filter rejects any file equal to the destination file of a current sound, so only
        // leftover files are listed. An empty set lists every file.
        File[] files = soundsDestinationDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {

                for (Sound sound : currentSounds) {
                    File targetFile = fileSystem.makeFile(soundsDestinationDir, sound.getFileName());
                    if (targetFile.equals(f)) {
                        return false;
                    }
                }

                return true;
            }
        });

        // listFiles may return null, in which case nothing is removed.
        if (files != null) {
            for (File file : files) {
                removeFromStorage(file);
            }
        }
    }

    private void removeFromStorage(File file) {

        // The file is deleted only when unregistering did not throw, so a store failure leaves
        // both the file and its entry in place.
        if (file.exists()) {
            boolean unregistered = unregisterNotificationSound(file);
            if (unregistered) {
                file.delete();
            }
        }
    }

    private boolean unregisterNotificationSound(File file) {
        String filePath = file.getAbsolutePath();

        Uri targetUri = mediaStore.getContentUriForPath(filePath);

        // Success means the delete call returned without throwing, whatever number of rows it
        // removed. A thrown store exception yields false.
        boolean deleted = false;

        try {
            contentResolver.delete(targetUri, mediaStore.getDataPath() + "=\"" + filePath + "\"", null);
            deleted = true;
        } catch (ContentResolverException e) {
        }

        return deleted;
    }

    @Override
    public void unregisterSoundsWithoutFiles() {
        Map<File, String> internal = ringtoneLoader.getInternal();
        Map<File, String> external = ringtoneLoader.getExternal();

        // Missing files are collected first and removed after the loop, because removing keys
        // while iterating the key set could break the iteration.
        ArrayList<File> toRemove = new ArrayList<>();

        for (File f : external.keySet()) {

            if (!f.exists()) {
                unregisterNotificationSound(f);
                toRemove.add(f);
            }
        }

        for (File f : toRemove) {
            external.remove(f);
        }

        // Internal entries whose files are missing are unregistered. Existing internal files whose
        // title also appears among the remaining external entries are unregistered and deleted,
        // which leaves the external copy.
        for (File f : internal.keySet()) {

            String internalValue = internal.get(f);

            if (!f.exists()) {
                unregisterNotificationSound(f);
            } else if (external.containsValue(internalValue)) {
                removeFromStorage(f);
            }
        }
    }

    @Override
    public void updateSelectedSound() {
        String selectedSoundFilePath = soundSettings.getSelectedSoundFilePath();

        if (selectedSoundFilePath != null) {
            // The stored path is reduced to the sound's file name, so it can be matched to a Sound
            // from settings.
            String selectedSoundFileName = getSoundFileNameFromFilePath(selectedSoundFilePath);

            Sound selectedSound = soundSettings.getSoundByFileName(selectedSoundFileName);

            if (selectedSound != null) {
                Map<File, String> internal = ringtoneLoader.getInternal();
                Map<File, String> external = ringtoneLoader.getExternal();

                String title = selectedSound.getTitle();

                // The selection is rewritten only when the ringtone loader knows the sound's
                // title. The path then points into the destination directory.
                if (external.containsValue(title) || internal.containsValue(title)) {
                    String filePathAbsolute = getFilePath(selectedSound.getFileName()).getAbsolutePath();
                    soundSettings.setSelectedSoundFilePath(filePathAbsolute);
                    soundSettings.setSelectedSoundName(title);
                }
            }
        }
    }

    private File getFilePath(String fileName) {
        return fileSystem.makeFile(soundsDestinationDir, fileName);
    }

    private String getSoundFileNameFromFilePath(String filePath) {

        Matcher m = fileNameFromFilePathPattern.matcher(filePath);

        String soundFileName = null;

        // The pattern has one group, so the first match is taken.
        while (m.find()) {
            if (m.groupCount() == 1) {
                soundFileName = m.group(1);
                break;
            }
        }

        return soundFileName;
    }

    @Override
    public void prepareDefaultSound() {
        // The default is filled in only when nothing is selected yet, so an existing choice is
        // kept.
        if (soundSettings.getSelectedSoundFilePath() == null) {
            Sound defaultSound = soundSettings.getDefault();
            String defaultSoundPath = getFilePath(defaultSound.getFileName()).getAbsolutePath();
            soundSettings.setSelectedSoundFilePath(defaultSoundPath);
            soundSettings.setSelectedSoundName(defaultSound.getTitle());
        }
    }
}
