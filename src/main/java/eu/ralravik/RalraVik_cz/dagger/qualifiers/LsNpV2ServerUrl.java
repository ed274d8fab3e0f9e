package eu.ralravik.RalraVik_cz.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the URL of the push notification service (v2 API).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LsNpV2ServerUrl {
}
