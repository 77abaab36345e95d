/*
 * Content of one tutorial page, Serializable so it can travel in fragment arguments.
 */
package app.login.fragment;

import java.io.Serializable;

public class TutorialData implements Serializable {
    public int imageRes;
    public String mainText;
    public String extraText;
    public int backgroundColor;
}
