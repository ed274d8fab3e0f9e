/*
 * A platform subclass supplies the real name of each column through the protected methods, and
 * each inner Value subclass pairs one of those names with a typed value. Value classes are inner,
 * so they are made through a Media instance, for example media.new MediaColumns_DATA(path), which
 * calls that instance's method during construction; ContentValuesBuilder then reads key and value.
 */
package eu.ralravik.javalib.dependency.content.value;

/**
 * Media columns of the platform; each inner class is a value of one column.
 */
public abstract class Media {

    protected abstract String mediaColumnsData();

    protected abstract String mediaColumnsTitle();

    protected abstract String mediaColumnsSize();

    protected abstract String mediaColumnsMimeType();

    protected abstract String audioMediaArtist();

    protected abstract String audioMediaIsRingtone();

    protected abstract String audioMediaIsNotification();

    protected abstract String audioMediaIsAlarm();

    protected abstract String audioMediaIsMusic();

    /**
     * Its constructor is package-private, so only the subclasses declared in this package can make
     * values.
     */
    public abstract class Value {
        private final String key;
        private final Object value;

        Value(String key, Object value) {
            this.key = key;
            // The value is stored as an Object whose type is set only by the subclass constructor,
            // for example a boxed Long for SIZE and a Boolean for the audio flags.
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }
    }

    public class MediaColumns_DATA extends Value {
        public MediaColumns_DATA(String value) {
            // The column name is read from the enclosing Media during construction, so each value
            // carries the name given by the Media that created it.
            super(mediaColumnsData(), value);
        }
    }

    public class MediaStore_MediaColumns_TITLE extends Value {
        public MediaStore_MediaColumns_TITLE(String value) {
            super(mediaColumnsTitle(), value);
        }
    }

    public class MediaStore_MediaColumns_SIZE extends Value {
        public MediaStore_MediaColumns_SIZE(long value) {
            super(mediaColumnsSize(), value);
        }
    }

    public class MediaStore_MediaColumns_MIME_TYPE extends Value {
        public MediaStore_MediaColumns_MIME_TYPE(String value) {
            super(mediaColumnsMimeType(), value);
        }
    }

    public class MediaStore_Audio_Media_ARTIST extends Value {
        public MediaStore_Audio_Media_ARTIST(String value) {
            super(audioMediaArtist(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_RINGTONE extends Value {
        public MediaStore_Audio_Media_IS_RINGTONE(boolean value) {
            super(audioMediaIsRingtone(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_NOTIFICATION extends Value {
        public MediaStore_Audio_Media_IS_NOTIFICATION(boolean value) {
            super(audioMediaIsNotification(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_ALARM extends Value {
        public MediaStore_Audio_Media_IS_ALARM(boolean value) {
            super(audioMediaIsAlarm(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_MUSIC extends Value {
        public MediaStore_Audio_Media_IS_MUSIC(boolean value) {
            super(audioMediaIsMusic(), value);
        }
    }
}
