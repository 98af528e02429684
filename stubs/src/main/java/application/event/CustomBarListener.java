/* Office suite stand-in (not the real suite): listens to executed command bar controls. */
package application.event;

public interface CustomBarListener {
    void menuClicked(CustomBarEvent event);
}
