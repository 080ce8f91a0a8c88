/*
 * Holds one game's id, name, time, date and latest result as strings. It is filled either through
 * the five-argument constructor or through the no-argument constructor plus setters. GameAdapter
 * reads the name, latest result and id when binding a card.
 */
package game.software.mahalaxmi.Model;

public class Game_List {
    private String game_name, game_time, latest_result, id, game_date;


    public Game_List() {
    }

    /**
     * The argument order is id, name, time, date, latest result, which differs from the field
     * declaration order, so callers must follow this list.
     */
    public Game_List(String id, String game_name, String game_time, String game_date, String latest_result) {
        this.id = id;
        this.game_name = game_name;
        this.game_time = game_time;
        this.game_date = game_date;
        this.latest_result = latest_result;
    }

    public String getgame_name() {
        return game_name;
    }

    public String getlatest_result() {
        return latest_result;
    }
    
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id =id;
    }

    public void setgame_name(String game_name){
        this.game_name =game_name;
    }
    public void setgame_time(String game_time){
        this.game_time =game_time;
    }

    public void setlatest_result(String latest_result) {
        this.latest_result = latest_result;
    }

    public String getgame_time() {
        return game_time;
    }

    public String getgame_date() {
        return game_date;
    }

    public void setgame_date(String game_date) {
        this.game_date = game_date;
    }
}
