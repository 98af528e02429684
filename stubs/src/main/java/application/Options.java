/* Office suite stand-in (not the real suite): the office's options. */
package application;

public class Options {
    String userName = System.getProperty("user.name");
    boolean checkSpelling = true;

    public void showRulers(boolean show) {
        Office.get().setRulersVisible(show);
        Office.log("rulers " + (show ? "shown" : "hidden"));
    }

    public void setCheckSpellingInput(boolean check) {
        checkSpelling = check;
        Office.log("spelling check " + (check ? "on" : "off"));
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
