package milelor.geoquiz.businesslogic;

//the level grid reads the levels as the menu does
public class ChooseLevelActivityDataLogic extends MenuActivityDataLogic {
}
