package health.india;

/**
 * One city of the city list: its index in the full list, its name and whether it is ticked.
 */
public class CityDataModel {

    int position;
    String name;
    boolean checked;

    public CityDataModel(int position, String name, boolean checked) {
        this.position = position;
        this.name = name;
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
