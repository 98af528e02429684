/* Office suite stand-in (not the real suite): listens to the office's status changes. */
package application.event;

public interface ApplicationListener {
    void statusChanged(ApplicationEvent event);
}
