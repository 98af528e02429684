/* Office suite stand-in (not the real suite): creates the office in the parameters' container. */
package application;

public class ApplicationFactory {
    public static IApplication createInstance(AppParameters params) {
        Office office = Office.create(params.container);
        Office.log("created, ui style " + params.uiStyle + ", flags " + params.configFlags);
        return office;
    }
}
