package eu.ralravik.RalraVik_cz.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the push subscriber that subscribes FCM tokens.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FcmSubscriber {
}
