package eu.ralravik.RalraVik_cz.lsid;

/**
 * A user signed in by a social network, to be logged in to the account server with its token.
 */
public interface UserFromSocialNetwork {
    SocialSiteLogin.Provider getProvider();

    String getToken();
}
