/*
 * Callback for a finished operation, reporting only whether it succeeded.
 */
package eu.ralravik.RalraVik_cz.push;

public interface OnCompleteListener {

    public void onComplete(boolean success);

}
