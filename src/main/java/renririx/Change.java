package renririx;

/**
 * 
 *         Az interfész a változtató parancsokat összefogó objektumokat
 *         modellezi.
 */
public interface Change
{ /**
   * A változtatás visszavonása
   */
  public void undo();

  /**
   * A változtatás elvégzése.
   */
  public void redo();
}
